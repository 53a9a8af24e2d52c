/*
 * Draws one line of text inside a scene box. DrawSelf places the text by the paint's align and the
 * box's size, while the inherited Draw supplies the translation, the scale and the combined alpha.
 */
package Shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * One line of text, centred vertically in its box and placed across it by its align.
 */
public class ULabel extends Urect {

	String text;
	int color = Color.BLACK;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ULabel(double x, double y, double w, double h, String text) {
		super(x, y, w, h);
		this.text = text;
	}

	public void setTextAlign(Paint.Align align) {
		paint.setTextAlign(align);
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setFont(Typeface font) {
		paint.setTypeface(font);
	}

	public void SetTextSize(double size) {
		paint.setTextSize((float) size);
	}

	protected void DrawSelf(Canvas canvas, int alpha) {
		paint.setColor(color);
		// The colour's own alpha is scaled by the alpha passed down; for example, 128 * 128 / 255
		// gives 64.
		paint.setAlpha(Color.alpha(color) * alpha / 255);
		Paint.Align align = paint.getTextAlign();
		// The paint aligns the text about this x, so it is 0 for LEFT, the middle for CENTER and
		// the right edge for RIGHT.
		double textX = align == Paint.Align.LEFT ? 0 : align == Paint.Align.CENTER ? width / 2 : width;
		// Ascent is negative and descent positive; with a height of 100, an ascent of -30 and a
		// descent of 10, the baseline falls at 50 + 10 = 60.
		double textY = height / 2 - (paint.ascent() + paint.descent()) / 2;
		canvas.drawText(text, (float) textX, (float) textY, paint);
	}
}
