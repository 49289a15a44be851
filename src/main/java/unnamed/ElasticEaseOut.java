/*
 * Maps progress onto an elastic curve that overshoots and settles toward 1 with shrinking
 * oscillation, then feeds the result to the wrapped action.
 */
package unnamed;

public class ElasticEaseOut extends EaseAction {

	protected ElasticEaseOut(ProgressAction inner, float period) {
		super(inner, period);
	}
	
	public static ElasticEaseOut of(ProgressAction inner) {
		return new ElasticEaseOut(inner, 0.3f);
	}
	
	public static ElasticEaseOut of(ProgressAction inner, float period) {
		return new ElasticEaseOut(inner, period);
	}

	@Override
	public void update(float t) {
		if (t != 0 && t != 1) {
			float s = this.period / 4;
			// With a period of 0.3 and t = 0.5, the sine term is about 0.5, giving 0.03125 * 0.5 +
			// 1, or about 1.016, slightly past the end.
			t = (float)(Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / this.period) + 1);
		}
		inner.update(t);
	}
	
	@Override
	public WrappedAction copyWrapped() {
		return new ElasticEaseOut(inner.copyProgress(), period);
	}

	@Override
	public ProgressAction reverse() {
		return new ElasticEaseIn(inner.reverse(), period);
	}
}
