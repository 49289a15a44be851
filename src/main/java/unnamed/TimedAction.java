/*
 * Action carrying a duration in seconds; copy routes through copyInterval, which subclasses
 * override to return their own type.
 */
package unnamed;

public class TimedAction extends Action {

	protected float duration;
	
	public TimedAction(float d) {
		super();
		duration = d;
	}
	
	public void step(float dt) {
		
	}
	
	public TimedAction copyInterval() {
		return new TimedAction(duration);
	}
	
	public void update(float dt) {
		
	}
	
	public Action copy() {
		return copyInterval();
	}
	
	public float getDuration() {
		return duration;
	}
}
