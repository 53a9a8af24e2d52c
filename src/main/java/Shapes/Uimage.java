/*
 * Draws a bitmap stretched to fill its box, with bitmap filtering, at the alpha the scene passes
 * down.
 */
package Shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A bitmap stretched to its box.
 */
public class Uimage extends Urect {

	Bitmap image;
	Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public Uimage(double x, double y, double w, double h, Bitmap image) {
		super(x, y, w, h);
		this.image = image;
	}

	protected void DrawSelf(Canvas canvas, int alpha) {
		paint.setAlpha(alpha);
		// A null source rect takes the whole bitmap; the target is in local coordinates because
		// Draw has already translated the canvas.
		canvas.drawBitmap(image, null, new RectF(0, 0, (float) width, (float) height), paint);
	}
}
