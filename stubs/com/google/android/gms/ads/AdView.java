// Stand-in for Google Mobile Ads, which no package registry here serves: a banner view. A load
// completes on the main looper with onAdLoaded; there is no ad to draw.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	String adUnitId;
	AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.Complete(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}
}
