// Stand-in for Google Mobile Ads, which no package registry here serves: a banner's size.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
