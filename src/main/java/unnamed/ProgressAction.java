/*
 * Base for timed actions driven by a progress value from 0 to 1. step accumulates elapsed time and
 * passes the clamped fraction to update, and the action is done once elapsed reaches duration.
 */
package unnamed;

public class ProgressAction extends TimedAction {

	protected float elapsed = 0;
	private boolean firstUpdate = true;
	
	protected ProgressAction(float seconds) {
		super(seconds);
	}
	
	public void step (float dt) {
		if(duration <= 0) {
			update(1);
		} else {
			// Do not increase time on the first step
			if(firstUpdate) {
				firstUpdate = false;
				elapsed = 0;
			} else { 
				elapsed += dt;
			}
			
			update(Math.min(1, elapsed / duration));
		}
	}
	
	public void startWithTarget(Node aTarget) {
		super.startWithTarget(aTarget);
		elapsed = 0;
		firstUpdate = true;
	}
	
	public boolean isDone() {
		return elapsed >= duration;
	}
	
	public TimedAction copyInterval() {
		return copyProgress();
	}
	
	public ProgressAction reverse() {
		throw new IllegalActionException("Reverse action not implemented");
	}
	
	
	public ProgressAction copyProgress() {
		return new ProgressAction(duration);
	}
}
