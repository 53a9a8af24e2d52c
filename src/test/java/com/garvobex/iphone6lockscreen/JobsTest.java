/*
 * Runs the lock screen end to end under Robolectric. A test launches LockScreen, builds the
 * service from the intent it sent, and drives the game view with real touch events. The engine's
 * loop and timer threads run for real, so Await polls while idling the main looper, and Stop ends
 * the loop thread after every test. AwaitTeardown gathers the checks that a close path must pass.
 */
package com.garvobex.iphone6lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Animations.Fade;

import Data.UserDataAdapter;

import GameAdapters.GameAdapter;

import Layers.CodeLayer;

import Shapes.EngineTest;
import Shapes.Urect;

import Transition.Transition_Type;

import UiObjects.IphoneBtn;

import admob.AdmobManager;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	Application app;
	OnTopService service;

	/**
	 * The screen-off timeout starts at a known 60000 so that teardown can check it is restored,
	 * and the static pause flag is cleared so no earlier pause carries over.
	 */
	@Before
	public void Reset() {
		app = RuntimeEnvironment.getApplication();
		OnTopService.mOverlay = null;
		Settings.System.putInt(app.getContentResolver(), "screen_off_timeout", 60000);
		GameAdapter.Resume();
	}

	@After
	public void Stop() {
		// The loop thread ends once Loop no longer points to it.
		GameAdapter.close();
	}

	/** Launches the app and starts the service from the intent it sent, as Android would. */
	void Start() {
		Robolectric.buildActivity(LockScreen.class).create();
		StartSentService();
	}

	void StartSentService() {
		// The activity only asks for the service; Robolectric records the intent, so the service
		// is built from it and sent through create and startCommand here.
		Intent sent = shadowOf(app).getNextStartedService();
		assertEquals(OnTopService.class.getName(), sent.getComponent().getClassName());
		service = Robolectric.buildService(OnTopService.class, sent).create().startCommand(0, 1).get();
	}

	/**
	 * Polls up to 300 times at 10 ms, about 3 s, and idles the main looper each round so that
	 * posted work such as ad loads runs.
	 */
	static void Await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	int Timeout() throws Settings.SettingNotFoundException {
		return Settings.System.getInt(app.getContentResolver(), "screen_off_timeout");
	}

	/** Touches the game view at the centre of a shape that lies in screen coordinates. */
	void Touch(int action, Urect shape) {
		long now = SystemClock.uptimeMillis();
		// Child 0 of the overlay is the game view, which StartGame inserts at index 0.
		OnTopService.mOverlay.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				(float) (shape.x + shape.width / 2), (float) (shape.y + shape.height / 2), 0));
	}

	void Tap(Urect shape) {
		Touch(MotionEvent.ACTION_DOWN, shape);
		Touch(MotionEvent.ACTION_UP, shape);
	}

	void AwaitPasscodeShown() throws InterruptedException {
		Await(() -> CodeLayer.Holder.getAlpha() == 255);
	}

	/** Waits for a close path, then checks that it tore the lock screen down. */
	void AwaitTeardown() throws Exception {
		Await(() -> !OnTopService.IsVisible);
		// A new zero-length fade that stays unstepped shows that the loop thread has stopped.
		assertFalse(LoopSteps(100));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("restored", 60000, Timeout());
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
		assertFalse(OnTopService.mOverlay.isAttachedToWindow());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	/** Whether the engine loop steps a new animation within ms milliseconds. */
	static boolean LoopSteps(int ms) throws InterruptedException {
		Urect target = new Urect(0, 0, 1, 1);
		// A duration of 0 gives progress 1 on the first step, so a single loop iteration turns the
		// alpha to 0.
		new Fade(target, 255, 0, 0, Transition_Type.Special4);
		for (int i = 0; i < ms / 10 && target.getAlpha() != 0; i++)
			Thread.sleep(10);
		return target.getAlpha() == 0;
	}

	boolean InterstitialShown() {
		// InterstitialAd.show logs under this tag only when it shows a loaded ad.
		return !ShadowLog.getLogsForTag("InterstitialAd").isEmpty();
	}

	@Test
	public void StartAddsOverlayAndCountsOpens() throws Exception {
		Start();
		assertTrue(OnTopService.mOverlay.isAttachedToWindow());
		// The game view plus two views from the overlay's layout; only the game view has no id.
		assertEquals(3, OnTopService.mOverlay.getChildCount());
		assertEquals("the game view", View.NO_ID, OnTopService.mOverlay.getChildAt(0).getId());
		assertEquals(10 * 1000, Timeout());
		assertEquals(1, UserDataAdapter.LoadPref("OpensCount", app));

		service.EmergencyClose();
		Start();
		assertEquals(2, UserDataAdapter.LoadPref("OpensCount", app));
	}

	@Test
	public void KeypadUnlocksWithSavedPasscodeAndClearsWrongCode() throws Exception {
		Start();
		Tap(GameAdapter.Scene);
		AwaitPasscodeShown();

		// CodeLayer adds the digits 0 to 9 in order, so index 1 is the button for 1.
		IphoneBtn one = (IphoneBtn) EngineTest.Child(CodeLayer.Holder, 1);
		Touch(MotionEvent.ACTION_DOWN, one);
		assertEquals(255, one.Bg2.getAlpha());
		Touch(MotionEvent.ACTION_UP, one);
		Await(() -> one.Bg2.getAlpha() == 0);

		// The 1 tapped above and three 9s make 1999, which is wrong and clears the entry; 1, 2, 3
		// and then 4 make 1234, the passcode saved on first use.
		for (int digit : new int[] { 9, 9, 9, 1, 2, 3 })
			Tap(EngineTest.Child(CodeLayer.Holder, digit));
		Thread.sleep(400);
		assertTrue("1999 is wrong", OnTopService.IsVisible);
		Tap(EngineTest.Child(CodeLayer.Holder, 4));
		AwaitTeardown();
	}

	@Test
	public void TapOnLockLayerShowsPasscode() throws Exception {
		Start();
		Tap(GameAdapter.Scene);
		AwaitPasscodeShown();
		// The lock layer is the scene's first child, and ShowPasscode fades it to 0.
		assertEquals("the lock layer faded out", 0, EngineTest.Child(GameAdapter.Scene, 0).getAlpha());
	}

	@Test
	public void RingingCallShowsPasscode() throws Exception {
		Start();
		TelephonyManager phone = service.getSystemService(TelephonyManager.class);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		AwaitPasscodeShown();

		service.EmergencyClose();
		service.onDestroy();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// The second ringing call comes after destroy, so a single log entry shows that the call
		// listener was removed.
		assertEquals("the listener left with the service", 1, ShadowLog.getLogsForTag("Incoming call").size());
	}

	@Test
	public void AlarmShowsPasscode() throws Exception {
		Start();
		app.sendBroadcast(new Intent("com.htc.android.worldclock.ALARM_ALERT"));
		AwaitPasscodeShown();
	}

	@Test
	public void UnlockButtonAnimatesThenTearsDown() throws Exception {
		Start();
		View unlock = OnTopService.mOverlay.findViewById(R.id.btnUnlock);
		unlock.performClick();
		// The second click arrives while the closing animation runs, and teardown must still
		// complete.
		unlock.performClick();
		Await(() -> GameAdapter.Scene.getAlpha() < 255);
		AwaitTeardown();
	}

	@Test
	public void CameraIconClosesThenOpensCamera() throws Exception {
		Start();
		// The lock layer's first child is the camera icon.
		Tap(EngineTest.Child(EngineTest.Child(GameAdapter.Scene, 0), 0));
		AwaitTeardown();
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
		assertFalse(OnTopService.OpenCameraWhenClose);
	}

	@Test
	public void InterstitialShownOnEveryThirdOpen() throws Exception {
		// A saved count of 1 makes the next start the second open, which shows no ad; the start
		// after it is the third.
		UserDataAdapter.SavePref("OpensCount", "1", app);
		Start();
		OnTopService.mOverlay.findViewById(R.id.btnUnlock).performClick();
		AwaitTeardown();
		assertFalse(InterstitialShown());

		Start();
		OnTopService.mOverlay.findViewById(R.id.btnUnlock).performClick();
		AwaitTeardown();
		assertTrue(InterstitialShown());
		// The reload that show triggers completes on the main looper, so idling it runs that
		// reload.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the next one is loaded", AdmobManager.interAd.isLoaded());
	}

	@Test
	public void BannerShownInAdsHolder() {
		Start();
		assertSame(OnTopService.mOverlay.findViewById(R.id.adsholder), AdmobManager.adView.getParent());
		assertEquals(View.VISIBLE, AdmobManager.adView.getVisibility());
	}

	@Test
	public void ScreenOffPausesLoopAndScreenOnResumesIt() throws Exception {
		// Starting with false leaves the loop paused, as when the screen is off.
		OnTopService.StartLockScreen(app, false);
		StartSentService();
		assertFalse(LoopSteps(100));

		// The service is already running, so no new start intent goes out, and the loop resumes.
		OnTopService.StartLockScreen(app, true);
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(LoopSteps(3000));
	}

	@Test
	public void EmergencyCloseTearsDownWithoutAd() throws Exception {
		// A count of 2 makes this the third open, where a normal close would show an ad.
		UserDataAdapter.SavePref("OpensCount", "2", app);
		Start();
		service.EmergencyClose();
		AwaitTeardown();
		assertFalse(InterstitialShown());
	}
}
