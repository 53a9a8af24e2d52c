package Data;

import Config.Config;

import GameAdapters.GameAdapter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's saved values, kept as strings in the app's shared preferences.
 */
public class UserDataAdapter {

	static SharedPreferences Prefs(Context ctx) {
		return ctx.getSharedPreferences("UserData", Context.MODE_PRIVATE);
	}

	/**
	 * The saved string as an int, 0 when none is saved.
	 */
	public static int LoadPref(String key, Context ctx) {
		return Integer.parseInt(Prefs(ctx).getString(key, "0"));
	}

	public static void SavePref(String key, String value, Context ctx) {
		Prefs(ctx).edit().putString(key, value).apply();
	}

	/**
	 * On first use, saves the default passcode.
	 */
	public static void StartFirstUse() {
		if (!Prefs(GameAdapter.ctx).contains("Passcode"))
			SavePref("Passcode", Config.Passcode, GameAdapter.ctx);
	}
}
