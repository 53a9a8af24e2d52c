// Stand-in for Google Mobile Ads, which no package registry here serves: the ad listener.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
