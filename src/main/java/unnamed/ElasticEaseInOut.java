/*
 * Maps progress onto an elastic curve that oscillates into the middle and settles out of it, then
 * feeds the result to the wrapped action.
 */
package unnamed;

public class ElasticEaseInOut extends EaseAction {

	protected ElasticEaseInOut(ProgressAction inner, float period) {
		super(inner, period);
	}
	
	public static ElasticEaseInOut of(ProgressAction inner) {
		// Uses a default period of 0.3.
		return new ElasticEaseInOut(inner, 0.3f);
	}
	
	public static ElasticEaseInOut of(ProgressAction inner, float period) {
		return new ElasticEaseInOut(inner, period);
	}

	@Override
	public void update(float t) {
		if (t != 0 && t != 1) {
			t = t * 2;
			// A zero period would divide by zero in the sine term, so it is replaced with 0.45 and
			// stored for later calls.
			if (this.period == 0) {
				this.period = 0.3f * 1.5f;
			}
			float s = this.period / 4;
			t = t - 1;
			// Original progress below 0.5 lands here after doubling and shifting. The first half
			// follows the in curve scaled by half, and the second half follows the out curve
			// scaled by half and raised to end at 1.
			if (t < 0) {
				t = (float)(-0.5f * Math.pow(2, 10 * t) * Math.sin((t - s) * (2 * Math.PI) / this.period));
			}
			else {
				t = (float)(Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / this.period) * 0.5 + 1);
			}
		}
		inner.update(t);
	}

	@Override
	public WrappedAction copyWrapped() {
		return new ElasticEaseInOut(inner.copyProgress(), period);
	}

	@Override
	public ProgressAction reverse() {
		return new ElasticEaseInOut(inner.reverse(), period);
	}
}
