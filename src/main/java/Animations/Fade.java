/*
 * Fades a shape in or out. Each step of the animation loop sets the shape's alpha to the eased
 * point between From and To, rounded to the nearest int.
 */
package Animations;

import Shapes.Urect;
import Transition.Transition_Type;

/**
 * Moves the target's alpha from one value to another.
 */
public class Fade extends Animation {

	Urect Target;
	double From, To;

	public Fade(Urect target, double from, double to, int duration, Transition_Type type) {
		// A delay of 0 lets the first step after construction apply progress at once.
		this(target, from, to, duration, type, 0);
	}

	public Fade(Urect target, double from, double to, int duration, Transition_Type type, int delay) {
		super(duration, type, delay);
		Target = target;
		From = from;
		To = to;
		Running.add(this);
	}

	void Apply(double eased) {
		// With From 255, To 0 and eased 0.5, Between gives 127.5, which rounds to 128.
		Target.setAlpha((int) Math.round(Between(From, To, eased)));
	}
}
