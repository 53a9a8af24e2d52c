/*
 * Checks the scene engine apart from the app: it routes touches through a small Urect tree and
 * steps animations by hand with StepAll instead of a loop thread.
 */
package Shapes;

import static org.junit.Assert.assertEquals;

import Animations.Animation;
import Animations.Fade;
import Animations.ScaleViewAnimation;

import Transition.Transition_Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/** Gives tests the shapes a layer made, such as the keypad's buttons. */
	public static Urect Child(Urect parent, int index) {
		// Sharing the package gives access to the package-private list, whose indices follow the
		// order of AddChild.
		return parent.children.get(index);
	}

	@Test
	public void TouchGoesToTopmostVisibleShapeWithThatListener() {
		final List<String> got = new ArrayList<String>();
		Urect scene = new Urect(0, 0, 100, 100);
		Urect below = new Urect(10, 10, 50, 50);
		Urect above = new Urect(10, 10, 50, 50);
		below.addOnClickUpListner(new Urect.ClickUpListner() {
			public void OnClickUpDo(double X, double Y) {
				got.add("below up");
			}
		});
		above.addOnClickUpListner(new Urect.ClickUpListner() {
			public void OnClickUpDo(double X, double Y) {
				got.add("above up");
			}
		});
		scene.AddChild(below);
		scene.AddChild(above);

		// Neither box has a down listener, so the down is taken by no shape; the up goes to the
		// child added last.
		scene.Touch(20, 20, true);
		scene.Touch(20, 20, false);
		above.setAlpha(0);
		// Once above is hidden, the same up falls through to below; at 80, 80 the local point 70
		// lies outside both 50-wide boxes.
		scene.Touch(20, 20, false);
		scene.Touch(80, 80, false);
		assertEquals(List.of("above up", "below up"), got);
	}

	@Test
	public void AnimationWaitsItsDelayAndEndsAtItsValue() throws InterruptedException {
		Urect target = new Urect(0, 0, 10, 10);
		new Fade(target, 255, 0, 50, Transition_Type.Special4, 100);
		new ScaleViewAnimation(target, 1, 1, 3, 2, 50, Transition_Type.easeInQuad, 0);
		// The fade's 100 ms delay has not passed yet, so the alpha stays 255.
		Animation.StepAll();
		assertEquals(255, target.getAlpha());
		// After 200 ms both animations are past their end, so one step applies progress 1 and sets
		// their To values exactly.
		Thread.sleep(200);
		Animation.StepAll();
		assertEquals(0, target.getAlpha());
		assertEquals(3, target.scaleX, 0);
		assertEquals(2, target.scaleY, 0);
	}
}
