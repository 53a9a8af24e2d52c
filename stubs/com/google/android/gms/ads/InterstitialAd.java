// Stand-in for Google Mobile Ads, which no package registry here serves: a full-screen ad. A load
// completes on the main looper with onAdLoaded; show() of a loaded ad logs it and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	String adUnitId;
	AdListener listener;
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.Complete(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		Log.i("InterstitialAd", "shown " + adUnitId);
		loaded = false;
	}
}
