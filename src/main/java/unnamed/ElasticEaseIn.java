/*
 * Maps progress onto an elastic curve that swings with growing amplitude before reaching the end,
 * then passes the result to the wrapped action.
 */
package unnamed;

public class ElasticEaseIn extends EaseAction {

	protected ElasticEaseIn(ProgressAction inner, float period) {
		super(inner, period);
	}
	
	public static ElasticEaseIn of(ProgressAction inner, float period) {
		return new ElasticEaseIn(inner, period);
	}

	@Override
	public void update(float t) {
		// The endpoints pass through unchanged, so the inner action starts exactly at 0 and ends
		// exactly at 1.
		if (t != 0 && t != 1) {
			float s = this.period / 4;
			t = t - 1;
			t = (float)(-Math.pow(2, 10 * t) * Math.sin((t - s) * (2 * Math.PI) / this.period));
		}
		inner.update(t);
	}
	
	@Override
	public WrappedAction copyWrapped() {
		return new ElasticEaseIn(inner.copyProgress(), period);
	}

	@Override
	public ProgressAction reverse() {
		// Reversing gives the out variant over the reversed inner action.
		return new ElasticEaseOut(inner.reverse(), period);
	}
}
