/*
 * Static settings read across the app; as plain mutable fields, any change lasts only while the
 * process runs.
 */
package Config;

import android.graphics.Color;

/**
 * Plain static defaults of the lock screen.
 */
public class Config {
	public static int CodeTextColor = Color.WHITE;

	public static boolean EnableAdmob = true;
	public static String AdmobInterId = "interstitial-unit-id";
	public static String AdmobBannerId = "banner-unit-id";

	public static int CurentOpenCount = 0;
	public static int ShowAdsAfter = 3;

	// In milliseconds
	public static int SleepScreenAfter = 10 * 1000;

	/**
	 * StartFirstUse saves this only when no passcode is saved yet, and unlock checks read the
	 * saved value.
	 */
	public static String Passcode = "1234";
}
