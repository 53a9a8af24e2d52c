package Transition;

/**
 * Easing curves: each maps progress 0..1 to eased 0..1.
 */
public enum Transition_Type {
	easeInQuad {
		public double Ease(double t) {
			return t * t;
		}
	},
	Special4 {
		// Cubic ease-out
		public double Ease(double t) {
			return 1 - Math.pow(1 - t, 3);
		}
	};

	public abstract double Ease(double t);
}
