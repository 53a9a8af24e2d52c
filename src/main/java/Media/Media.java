/*
 * Holds the lock screen's bitmaps and font in static fields that Load fills. GameAdapter.StartGame
 * calls Load before it builds the scene, because a shape built earlier would hold the fields'
 * default null.
 */
package Media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.garvobex.iphone6lockscreen.R;

/**
 * Images and font of the lock screen, loaded once the game starts.
 */
public class Media {
	public static Bitmap Btn, BtnC, Camera;

	public static Typeface font1;

	public static void Load(Context ctx) {
		Resources res = ctx.getResources();
		Btn = BitmapFactory.decodeResource(res, R.drawable.btn);
		BtnC = BitmapFactory.decodeResource(res, R.drawable.btnc);
		Camera = BitmapFactory.decodeResource(res, R.drawable.camera);
		// Picks a system font family by name rather than a bundled font file.
		font1 = Typeface.create("sans-serif-light", Typeface.NORMAL);
	}
}
