package GameAdapters;

import Animations.Animation;

import Layers.IphoneLockLayer;

import Media.Media;

import Shapes.Urect;

import admob.AdmobManager;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvobex.iphone6lockscreen.OnTopService;

/**
 * Runs the scene: a view under the overlay's buttons draws it and hands it touches, and a loop
 * thread steps the animations and redraws about every 16 ms until close().
 */
public class GameAdapter {
	public static Context ctx;

	public static Urect Scene;

	static volatile boolean Paused;
	static volatile Thread Loop;

	public static void StartGame(Context context) {
		ctx = context;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Screen.Width = metrics.widthPixels;
		Screen.Height = metrics.heightPixels;
		Media.Load(context);

		Scene = new Urect(0, 0, Screen.Width, Screen.Height);
		new IphoneLockLayer();

		final View view = new View(context) {
			protected void onDraw(Canvas canvas) {
				Scene.Draw(canvas, 255);
			}

			public boolean onTouchEvent(MotionEvent event) {
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
					Scene.Touch(event.getX(), event.getY(), action == MotionEvent.ACTION_DOWN);
				return true;
			}
		};
		OnTopService.mOverlay.addView(view, 0, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// Each start has its own loop thread, which ends once it is no longer the current one.
		Loop = new Thread() {
			public void run() {
				while (Loop == this) {
					if (!Paused) {
						Animation.StepAll();
						view.postInvalidate();
					}
					try {
						Thread.sleep(16);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		Loop.start();

		AdmobManager.ShowBanner1();
	}

	public static void Pause() {
		Paused = true;
	}

	public static void Resume() {
		Paused = false;
	}

	public static void close() {
		Loop = null;
	}
}
