package Layers;

import Animations.Fade;

import GameAdapters.GameAdapter;
import GameAdapters.Screen;

import Media.Media;

import Shapes.Uimage;
import Shapes.Urect;

import Transition.Transition_Type;

import com.garvobex.iphone6lockscreen.OnTopService;

/**
 * The first layer of the lock screen: a touch released on it shows the passcode layer, and the
 * camera icon at the bottom right closes the lock screen and opens the camera.
 */
public class IphoneLockLayer extends Urect {

	static IphoneLockLayer Layer;

	public IphoneLockLayer() {
		super(0, 0, Screen.Width, Screen.Height);
		Layer = this;

		double size = Screen.Width / 8.0;
		Uimage camera = new Uimage(Screen.Width - size * 1.5, Screen.Height - size * 1.5, size, size,
				Media.Camera);
		camera.addOnClickUpListner(new ClickUpListner() {
			public void OnClickUpDo(double X, double Y) {
				OnTopService.OpenCameraWhenClose = true;
				OnTopService.Close();
			}
		});
		AddChild(camera);

		addOnClickUpListner(new ClickUpListner() {
			public void OnClickUpDo(double X, double Y) {
				ShowPasscode();
			}
		});
		GameAdapter.Scene.AddChild(this);
		new CodeLayer();
	}

	public static void ShowPasscode() {
		new Fade(Layer, Layer.getAlpha(), 0, 300, Transition_Type.Special4);
		new Fade(CodeLayer.Holder, CodeLayer.Holder.getAlpha(), 255, 300, Transition_Type.Special4);
	}
}
