// Stand-in for Google Mobile Ads, which no package registry here serves: an ad request, and the
// load that every ad of this stand-in shares.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Runs the load's end on the main looper, after the caller has returned. */
	static void Complete(Runnable loaded) {
		new Handler(Looper.getMainLooper()).post(loaded);
	}
}
