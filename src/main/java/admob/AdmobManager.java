/*
 * Loads and shows AdMob interstitial and banner ads from static state shared by the whole app.
 * inicial builds the interstitial from the ids in Config and starts a load. LoadInterstetialAd and
 * showInterstecial1 call it lazily, and ShowBanner1 calls it every time before adding a banner to
 * the lock screen overlay. close blanks the ids, so the next inicial reads them from Config again.
 */
package admob;

import Config.Config;

import GameAdapters.GameAdapter;

import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvobex.iphone6lockscreen.OnTopService;
import com.garvobex.iphone6lockscreen.R;

/**
 * Static interstitial and banner state. Every ad action is skipped while Config.EnableAdmob is
 * false.
 */
public class AdmobManager {

	public static InterstitialAd interAd;
	public static String Interstecial = "";
	public static String banner = "";
	public static boolean Inicialed = false;

	public static AdView adView;
	public static boolean posisioned = false;
	public static boolean bannerLoaded = false;

	public static AdRequest adRequest;

	public static AdRequest adRequest2;

	/**
	 * Always returns true. Inicialed stays false while ads are disabled, so lazy callers re-enter
	 * this method each time without effect. Each enabled call replaces interAd with a new instance
	 * and starts a fresh load.
	 */
	public static boolean inicial() {

		if (Config.EnableAdmob) {

			// Only an empty id is refilled from Config, while banner is overwritten on every call.
			if (Interstecial.equals("")) {
				Interstecial = Config.AdmobInterId;
			}

			banner = Config.AdmobBannerId;

			Log.i(Interstecial, Interstecial);
			Inicialed = true;

			interAd = new InterstitialAd(GameAdapter.ctx);

			interAd.setAdUnitId(Interstecial);
			AdRequest adRequest = new AdRequest.Builder().build();
			interAd.loadAd(adRequest);
			adRequest2 = new AdRequest.Builder().build();
			interAd.setAdListener(new AdListener() {

				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.i("Faild to load", "Faild to load ads code :"
							+ errorCode);
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLoaded() {
					Log.i("ads loaded ", "ads loaded ");
					super.onAdLoaded();
				}

			});

			Inicialed = true;
		}
		return true;

	}

	/**
	 * Small banner
	 */
	public static void ShowBanner1() {
		if (Config.EnableAdmob) {
			inicial();

			// The overlay must already be inflated by OnTopService, or mOverlay is null here.
			RelativeLayout layout = OnTopService.mOverlay
					.findViewById(R.id.adsholder);
			adView = new AdView(GameAdapter.ctx);
			adView.setAdUnitId(banner);
			adView.setAdSize(AdSize.BANNER);
			layout.addView(adView);

			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			// The banner stays hidden until its listener reports a load, so a failed request never
			// shows an empty slot.
			adView.setVisibility(AdView.GONE);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adView.setVisibility(AdView.VISIBLE);
				}

				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					Toast.makeText(GameAdapter.ctx.getApplicationContext(),"error : "+errorCode, 2).show();
				};

			});

		}
	}

	public static void SetBannerDimention() {
		if (Config.EnableAdmob) {

		}
	}

	/**
	 * Loads an interstitial ad if none is loaded yet.
	 */
	public static void LoadInterstetialAd() {

		if (Inicialed == false) {
			inicial();
		}

		if (Config.EnableAdmob)
			if (!interAd.isLoaded()) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interAd.loadAd(adRequest);
			}
	}

	public static void showInterstecial1() {

		// ShowAdsAfter must be nonzero. With ShowAdsAfter 3, an ad is attempted on open counts 3,
		// 6, 9 and so on.
		if (Config.CurentOpenCount % Config.ShowAdsAfter == 0) {

			if (Inicialed == false) {
				inicial();
			}
			if (Config.EnableAdmob) {

				if (interAd.isLoaded()) {

					interAd.show();

				}
				// Runs after a show as well, and requests a new ad when none is loaded.
				LoadInterstetialAd();
			}

		}

	}

	public static void close() {
		Interstecial = "";
		banner = "";
	}

}
