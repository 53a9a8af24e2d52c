package Shapes;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A box of the scene. Children sit relative to it; its alpha and its scale about its centre apply
 * to it and to them. A plain Urect draws nothing of its own.
 */
public class Urect {

	public interface ClickDownListner {
		void OnClickDownDo(double X, double Y);
	}

	public interface ClickUpListner {
		void OnClickUpDo(double X, double Y);
	}

	public double x, y, width, height;

	int alpha = 255;
	double scaleX = 1, scaleY = 1;

	List<Urect> children = new CopyOnWriteArrayList<Urect>();
	List<ClickDownListner> downListners = new ArrayList<ClickDownListner>();
	List<ClickUpListner> upListners = new ArrayList<ClickUpListner>();

	public Urect(double x, double y, double w, double h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
	}

	public double Width() {
		return width;
	}

	public double Height() {
		return height;
	}

	public void AddChild(Urect child) {
		children.add(child);
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setScale(double scaleX, double scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void addOnClickDownListner(ClickDownListner listner) {
		downListners.add(listner);
	}

	public void addOnClickUpListner(ClickUpListner listner) {
		upListners.add(listner);
	}

	/**
	 * Draws this shape and its children, with parentAlpha (0..255) the alpha of the shapes above.
	 */
	public void Draw(Canvas canvas, int parentAlpha) {
		int a = alpha * parentAlpha / 255;
		if (a <= 0)
			return;
		canvas.save();
		canvas.translate((float) x, (float) y);
		canvas.scale((float) scaleX, (float) scaleY, (float) width / 2, (float) height / 2);
		DrawSelf(canvas, a);
		for (Urect child : children)
			child.Draw(canvas, a);
		canvas.restore();
	}

	protected void DrawSelf(Canvas canvas, int alpha) {
	}

	/**
	 * Hands a touch at (X, Y), in the parent's coordinates, to the topmost visible shape under it
	 * that has a listener of that kind. Returns whether one took it.
	 */
	public boolean Touch(double X, double Y, boolean down) {
		if (alpha <= 0)
			return false;
		double localX = (X - x - width / 2) / scaleX + width / 2;
		double localY = (Y - y - height / 2) / scaleY + height / 2;
		for (int i = children.size() - 1; i >= 0; i--)
			if (children.get(i).Touch(localX, localY, down))
				return true;
		if (localX < 0 || localY < 0 || localX > width || localY > height)
			return false;
		if (down) {
			for (ClickDownListner l : downListners)
				l.OnClickDownDo(localX, localY);
			return !downListners.isEmpty();
		}
		for (ClickUpListner l : upListners)
			l.OnClickUpDo(localX, localY);
		return !upListners.isEmpty();
	}
}
