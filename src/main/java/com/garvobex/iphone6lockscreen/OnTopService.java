/*
 * Runs the lock screen as a service that puts a full-screen overlay window over the keyguard and
 * removes it on unlock. StartLockScreen starts the service while no overlay is visible. Each start
 * inflates the layout, shortens the screen timeout, registers an alarm receiver, listens for
 * calls, starts the game and counts the open. A ringing call or a matching alarm broadcast asks
 * IphoneLockLayer to show the passcode screen after a Timer fires. CloseSevice animates the
 * overlay away, then runs ApplyClosingScript on the main thread, while EmergencyClose tears down
 * at once without animation or ads.
 */
package com.garvobex.iphone6lockscreen;

import Animations.Fade;
import Animations.ScaleViewAnimation;

import Config.Config;

import Data.UserDataAdapter;

import GameAdapters.GameAdapter;
import GameAdapters.Timer;

import Layers.CodeLayer;
import Layers.IphoneLockLayer;

import Tools.UdeviceControler;

import Transition.Transition_Type;

import admob.AdmobManager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class OnTopService extends Service {
	/**
	 * service and ctx are set from this instance at each start, and the static Close relies on
	 * service.
	 */
	public static OnTopService service;

	/**
	 * When set, the next close path opens the camera and then clears the flag.
	 */
	public static boolean OpenCameraWhenClose = false;

	public static RelativeLayout mOverlay;

	WindowManager mWindowManager;

	public static Context ctx;
	public static boolean Active;
	/**
	 * Guards CloseSevice so repeated unlock taps start only one closing sequence.
	 */
	boolean isRuning = true;
	/**
	 * Timeout read before the overlay changes it, in milliseconds. It falls back to 30000 when the
	 * setting is absent.
	 */
	int SleepScreenBefore;
	PhoneStateListener phoneStateListener;


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on every start command, while StartLockScreen only sends a start when IsVisible is
		// false.
		InitialWindowAndObjects();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}
	

	private void InitialWindowAndObjects() {
		ctx = this;
		service = this;
		// TYPE_SYSTEM_ERROR with the show-when-locked and dismiss-keyguard flags puts this
		// translucent window above the keyguard, filling the screen in portrait.
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);

		isRuning = true;
		// Writes the system-wide screen_off_timeout setting. Both close paths set back the value
		// read here.
		SleepScreenBefore = Settings.System.getInt(getContentResolver(), "screen_off_timeout", 30 * 1000);
		SleepScreenAfter(Config.SleepScreenAfter);

		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		params.gravity = Gravity.TOP;

		if (ctx == null) {
			Log.i("ctx is null", "ctx is null");
			return;
		}
		LayoutInflater inflater;
		try {
			inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
			Log.i("Probleem a3chiri", "Probleem a3chiri");
			return;
		}

		mOverlay = (RelativeLayout) inflater.inflate(
				R.layout.activity_lockscreen, null);
		mWindowManager = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		// mOverlay is published here and read by AdmobManager.ShowBanner1 and StartLockScreen.
		mWindowManager.addView(mOverlay, params);

		ManageAlarmEvents();

		// The layout's unlock button runs the animated close.
		final Button b = mOverlay.findViewById(R.id.btnUnlock);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CloseSevice();
			}
		});

		GameAdapter.StartGame(ctx);

		LoadUserData();
		Log.i("service Command finished", "service Command finished");

		// Only CALL_STATE_RINGING is handled, and onDestroy stops this listener with LISTEN_NONE.
		phoneStateListener = new StateListener();
		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		UserDataAdapter.StartFirstUse();

	}

	private class StateListener extends PhoneStateListener {

		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			switch (state) {

			case TelephonyManager.CALL_STATE_RINGING:
				// ShowPasscode runs when this Timer finishes, not inside the phone callback
				// itself.
				Timer t = new Timer(300, 0);

				t.start();
				t.OnTimerFinishCounting(new Timer.TimerFinishListner() {

					@Override
					public void DoWork(Timer t) {
						IphoneLockLayer.ShowPasscode();
					}
				});
				Log.i("Incoming call", "Incoming call");
				break;

			default:
				
				break;
			}
		}
	}

	private void LoadUserData() {
		// Counter persisted under OpensCount: a stored 4 becomes 5 and is saved back. It then
		// drives the interstitial frequency in AdmobManager.showInterstecial1.
		Config.CurentOpenCount = UserDataAdapter.LoadPref("OpensCount", this) + 1;

		UserDataAdapter.SavePref("OpensCount", Config.CurentOpenCount + "",
				this);
	}

	public void CloseSevice() {
		if (!isRuning)
			return;
		isRuning = false;
		// The code holder grows to 3 times its size and fades, while the whole scene fades. The
		// Timer then runs the real teardown.
		new ScaleViewAnimation(CodeLayer.Holder, 1, 1, 3, 3, 200,
				Transition_Type.easeInQuad, 0);

		new Fade(CodeLayer.Holder, CodeLayer.Holder.getAlpha(), 0, 180,
				Transition_Type.Special4, 0);
		new Fade(GameAdapter.Scene, GameAdapter.Scene.getAlpha(), 0, 300,
				Transition_Type.Special4, 100);

		Timer t = new Timer(300, 0);
		t.OnTimerFinishCounting(new Timer.TimerFinishListner() {

			@Override
			public void DoWork(Timer t) {
				// The closing script touches views, so run it on the main thread
				Handler mainHandler = new Handler(service.getMainLooper());

				Runnable myRunnable = new Runnable() {
					@Override
					public void run() {
						ApplyClosingScript();
					}
				};
				mainHandler.post(myRunnable);

			}
		});
		t.start();

	}

	/**
	 * Removal failures, such as an overlay that is not attached, are logged and ignored so closing
	 * continues.
	 */
	public void removeView() {
		try {
			mWindowManager.removeView(mOverlay);
		} catch (Exception e) {
			Log.i("cant delete mOverlay", "cant delete mOverlay");
		}

	}

	public void ApplyClosingScript() {

		SleepScreenAfter(SleepScreenBefore);

		// mReceiver must still be registered, since Android throws IllegalArgumentException on
		// unregistering an unknown receiver. The isRuning guard keeps this path from running
		// twice.
		unregisterReceiver(mReceiver);
		Log.i("Close service called ", "Close service called ");
		GameAdapter.close();

		removeView();

		// Clearing IsVisible lets the next StartLockScreen start the service again.
		IsVisible = false;

		if (OpenCameraWhenClose) {
			UdeviceControler.OpenCamera(this);
			OpenCameraWhenClose = false;
		}

		Log.i("ads calling", "ads calling");
		// Shown after the overlay is removed and the game closed, and close() then blanks the ad
		// ids for the next run.
		AdmobManager.showInterstecial1();
		AdmobManager.close();
		Log.i("ads script passed", "ads script passed");

		this.stopForeground(true);
		this.stopSelf();

		Log.i("last line on closing ", "last line on closing ");

	}

	/**
	 * Same teardown as ApplyClosingScript but immediate, with no animation, no isRuning change and
	 * no interstitial.
	 */
	public void EmergencyClose() {

		SleepScreenAfter(SleepScreenBefore);

		unregisterReceiver(mReceiver);
		GameAdapter.close();
		Log.i("EmergencyClose", "EmergencyClose");

		removeView();

		this.stopForeground(true);
		this.stopSelf();
		IsVisible = false;

		if (OpenCameraWhenClose) {
			UdeviceControler.OpenCamera(this);
			OpenCameraWhenClose = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
	}

	/**
	 * Static entry for callers without the instance. service is null until the first start
	 * command.
	 */
	public static void Close() {
		service.CloseSevice();
	}

	public static boolean IsVisible = false;

	/**
	 * screenOn decides whether the game is resumed or paused, and this happens on every call, even
	 * when the overlay is already shown.
	 */
	public static void StartLockScreen(Context lockScreen, boolean screenOn) {

		// A null overlay means none has been inflated yet, so the visibility flag is reset to
		// force a start.
		if (mOverlay == null) {
			IsVisible = false;
		}

		if (!IsVisible) {
			Log.i("Creating service", "Creating service");
			Intent i = new Intent(lockScreen, OnTopService.class);
			lockScreen.startService(i);
			Log.i("service created", "service created");
			IsVisible = true;
		}
		if (screenOn)
			GameAdapter.Resume();
		else
			GameAdapter.Pause();

	}

	// Active alarm
	static public final String ALARM_ALERT_ACTION = "com.android.deskclock.ALARM_ALERT";
	static public final String ALARM_DISMISS_ACTION = "com.android.deskclock.ALARM_DISMISS";
	static public final String ALARM_DONE_ACTION = "com.android.deskclock.ALARM_DONE";
	static public final String ALARM_SNOOZE_ACTION = "com.android.deskclock.ALARM_SNOOZE";

	/**
	 * Every registered alarm action is handled the same way: the action is only logged, and the
	 * passcode screen is shown after a Timer fires.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Timer t = new Timer(300, 0);
			t.start();
			t.OnTimerFinishCounting(new Timer.TimerFinishListner() {

				@Override
				public void DoWork(Timer t) {
					IphoneLockLayer.ShowPasscode();
				}
			});
			Log.i("Alarm", "Alarm :" + action);
		}
	};

	public static List<String> alarmActions = new ArrayList<String>();

	private void ManageAlarmEvents() {

		// alarmActions is static and appended on each call, so it gains 13 entries every time the
		// overlay is built.
		alarmActions.add("com.android.deskclock.ALARM_ALERT");
		alarmActions.add("com.android.deskclock.ALARM_DISMISS");
		alarmActions.add("com.android.deskclock.ALARM_DONE");
		alarmActions.add("com.android.deskclock.ALARM_SNOOZE");
		alarmActions.add("com.android.alarmclock.ALARM_ALERT");
		alarmActions
				.add("com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT");
		alarmActions.add("com.htc.android.worldclock.ALARM_ALERT");
		alarmActions.add("com.sonyericsson.alarm.ALARM_ALERT");
		alarmActions.add("zte.com.cn.alarmclock.ALARM_ALERT");
		alarmActions.add("com.motorola.blur.alarmclock.ALARM_ALERT");
		alarmActions.add("com.mobitobi.android.gentlealarm.ALARM_INFO");
		alarmActions
				.add("com.urbandroid.sleep.alarmclock.ALARM_ALERT");
		alarmActions.add("com.splunchy.android.alarmclock.ALARM_ALERT");

		// The filter collects every action in alarmActions, including entries added by earlier
		// calls.
		IntentFilter filter = new IntentFilter("com.android.deskclock.ALARM_ALERT");
		for (int i = 0; i < alarmActions.size(); i++)
			filter.addAction(alarmActions.get(i));
		registerReceiver(mReceiver, filter);
	}

	/**
	 * The value is in milliseconds, the unit screen_off_timeout uses.
	 */
	public void SleepScreenAfter(int SleepScreenAfter) {
		Settings.System.putInt(getContentResolver(),
				"screen_off_timeout", SleepScreenAfter);
	}


}
