/*
 * Base for easing wrappers that reshape progress using a period value.
 */
package unnamed;

public abstract class EaseAction extends WrappedAction {

	protected float period;
	
	protected EaseAction(ProgressAction inner, float period) {
		super(inner);
		this.period = period;
	}
}
