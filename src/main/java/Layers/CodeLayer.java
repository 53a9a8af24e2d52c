package Layers;

import Data.UserDataAdapter;

import GameAdapters.GameAdapter;
import GameAdapters.Screen;

import Shapes.Urect;

import UiObjects.IphoneBtn;

import com.garvobex.iphone6lockscreen.OnTopService;

/**
 * The passcode keypad: 1 to 9 in three columns, 0 centred below. Hidden until ShowPasscode.
 */
public class CodeLayer {

	public static Urect Holder;

	static final String[] Letters = { "", "", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz" };

	static String Code = "";

	public CodeLayer() {
		Code = "";
		Holder = new Urect(0, 0, Screen.Width, Screen.Height);
		Holder.setAlpha(0);

		double size = Screen.Width / 5.0;
		for (int i = 0; i < 10; i++) {
			int column = i == 0 ? 1 : (i - 1) % 3;
			int row = i == 0 ? 3 : (i - 1) / 3;
			Holder.AddChild(new IphoneBtn(Screen.Width / 2 - size / 2 + (column - 1) * size * 1.3,
					Screen.Height * 0.3 + row * size * 1.2, "" + i, Letters[i]));
		}
		GameAdapter.Scene.AddChild(Holder);
	}

	/**
	 * Adds a digit; at 4 digits the code unlocks when it is the saved passcode, and the entry
	 * starts empty again either way.
	 */
	public static void addPin(String number) {
		Code += number;
		if (Code.length() == 4) {
			if (Integer.parseInt(Code) == UserDataAdapter.LoadPref("Passcode", GameAdapter.ctx))
				OnTopService.Close();
			Code = "";
		}
	}
}
