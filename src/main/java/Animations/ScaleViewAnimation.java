/*
 * Scales a shape on each axis at once: every step sets both scales to their eased points between
 * From and To.
 */
package Animations;

import Shapes.Urect;
import Transition.Transition_Type;

/**
 * Moves the target's scale about its centre.
 */
public class ScaleViewAnimation extends Animation {

	Urect Target;
	double FromX, FromY, ToX, ToY;

	public ScaleViewAnimation(Urect target, double fromX, double fromY, double toX, double toY,
			int duration, Transition_Type type, int delay) {
		super(duration, type, delay);
		Target = target;
		FromX = fromX;
		FromY = fromY;
		ToX = toX;
		ToY = toY;
		Running.add(this);
	}

	void Apply(double eased) {
		// With FromX 1, ToX 3 and eased 0.25, Between gives 1 * 0.75 + 3 * 0.25 = 1.5.
		Target.setScale(Between(FromX, ToX, eased), Between(FromY, ToY, eased));
	}
}
