/*
 * Draws a square keypad button, a fifth of the screen wide, with a large digit label over a small
 * caption, and turns a press into a passcode entry. Pressing shows the pressed background Bg2 at
 * once, and releasing fades it back out and hands the button's digit string to CodeLayer.addPin.
 */
package UiObjects;

import Animations.Fade;

import Config.Config;

import GameAdapters.Screen;

import Layers.CodeLayer;

import Media.Media;

import Shapes.ULabel;
import Shapes.Uimage;
import Shapes.Urect;

import Transition.Transition_Type;

import android.graphics.Paint;

public class IphoneBtn extends Urect {

	/**
	 * Field initializers run after super(...) returns, so width is read once the Urect constructor
	 * has run.
	 */
	public Uimage Bg1 = new Uimage(0, 0, width, width, Media.Btn);

	public Uimage Bg2 = new Uimage(0, 0, width, width, Media.BtnC);

	public ULabel Number = null;

	public ULabel Text;

	public String number;

	public String txt;

	public IphoneBtn(double x, double y, String Number, String text) {
		this(x, y, Number, text, false);
	}

	public IphoneBtn(double x, double y, String Number, String txt,
			boolean HighRes) {
		super(x, y, Screen.Width / 5.0, Screen.Width / 5.0);

		// The parameter Number is the digit string, and this.Number is the ULabel field it
		// shadows.
		this.number = Number;

		if (!HighRes) {
			this.Number = new ULabel(0, 0, Width(), Height() * 0.75, ""
					+ Number);
		} else {
			this.Number = new ULabel(0, 0, Width(), Height() * 0.95, ""
					+ Number);
		}
		// txt must be non-null because toUpperCase is called on it. On a 1080 pixel wide screen
		// the button is 216 square, the digit is sized 108 and the caption 43.2.
		Text = new ULabel(0, 0, Width(), Height() * 1.1, "" + txt.toUpperCase());
		this.AddChild(Bg1);
		this.AddChild(Bg2);

		Bg2.setAlpha(0);

		this.Number.setTextAlign(Paint.Align.CENTER);
		this.Number.setColor(Config.CodeTextColor);
		this.Number.setFont(Media.font1);
		this.Number.SetTextSize(Screen.Width / 10.0);

		this.Text.setTextAlign(Paint.Align.CENTER);
		this.Text.setColor(Config.CodeTextColor);
		this.Text.setFont(Media.font1);
		this.Text.SetTextSize(Screen.Width / 25.0);

		this.AddChild(this.Number);
		this.AddChild(this.Text);

		ManipulateEvents();

	}

	private void ManipulateEvents() {

		addOnClickDownListner(new ClickDownListner() {

			public void OnClickDownDo(double X, double Y) {
				Bg2.setAlpha(255);

			}
		});

		addOnClickUpListner(new ClickUpListner() {
			public void OnClickUpDo(double X, double Y) {
				new Fade(Bg2, Bg2.getAlpha(), 0, 200, Transition_Type.Special4);
				CodeLayer.addPin(number);
			}
		});
	}

}
