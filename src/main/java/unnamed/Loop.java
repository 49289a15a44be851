package unnamed;

/**
 * Feeds the inner action in slices of at most one period per call.
 */
public class Loop extends Action {

	protected Action innerAction;
	private float period;
	
	protected Loop(Action action, float stepPeriod) {
		innerAction = action;
		period = stepPeriod;
	}

	public static Loop createLoop(Action action, float loopDur) {
		return new Loop(action, loopDur);
	}
	
	public void step(float dt) {
		// A zero period never shrinks dt, so this loops forever unless the inner action finishes.
		while(dt > period) {
			// Set state
			innerAction.step(period);
			
			// If this is a limited loop, check for finished
			if(innerAction.isDone()) {
				// Time left over after the inner action finishes is dropped.
				return;
				
			} else {
				// Otherwise consume one period
				dt -= period;
			}
		}
		
		// Set the state as the remainder of the time
		innerAction.step(dt);
	}
	
	public void startWithTarget(Node aTarget) {
		super.startWithTarget(aTarget);
		innerAction.startWithTarget(aTarget);
	}
	
	public boolean isDone() {
		return innerAction.isDone();
	}
	
	public Action copy() {
		return copyLoop();
	}
		
	public void stop() {
		// Stops the inner action first, then clears the outer target.
		innerAction.stop();
		super.stop();
	}
	
	public Loop copyLoop() {
		return new Loop(innerAction.copy(), period);
	}
}
