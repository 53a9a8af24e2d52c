package Animations;

import Transition.Transition_Type;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the animations: each constructor ends by joining the running list, which the game loop
 * steps, so the loop never sees one half made. After its delay it applies the eased progress over
 * its duration and leaves the list once that reaches 1.
 */
public abstract class Animation {

	static List<Animation> Running = new CopyOnWriteArrayList<Animation>();

	long Start;
	int Duration;
	Transition_Type Type;

	Animation(int duration, Transition_Type type, int delay) {
		Start = System.currentTimeMillis() + delay;
		Duration = duration;
		Type = type;
	}

	public static void StepAll() {
		long now = System.currentTimeMillis();
		for (Animation a : Running) {
			if (now < a.Start)
				continue;
			double progress = a.Duration <= 0 ? 1 : Math.min(1, (now - a.Start) / (double) a.Duration);
			a.Apply(a.Type.Ease(progress));
			if (progress >= 1)
				Running.remove(a);
		}
	}

	static double Between(double from, double to, double eased) {
		return from * (1 - eased) + to * eased;
	}

	abstract void Apply(double eased);
}
