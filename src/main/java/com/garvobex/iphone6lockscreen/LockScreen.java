package com.garvobex.iphone6lockscreen;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher entry: starts the lock screen service and closes at once.
 */
public class LockScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OnTopService.StartLockScreen(this, true);
		finish();
	}
}
