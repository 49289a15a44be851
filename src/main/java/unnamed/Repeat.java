/*
 * Restarts its inner action on the same target each time it finishes, either forever when times is
 * -1 or until timesRun passes times.
 */
package unnamed;

public class Repeat extends Action {
	
	protected Action innerAction;
	protected int times;
	private int timesRun;
	
	protected Repeat(Action inner, int repeatTimes) {
		innerAction = inner;
		times = repeatTimes;
	}
	
	public static Repeat repeatForever(Action action) {
		return new Repeat(action, -1);
	}
	
	public static Repeat repeat(Action action, int times) {
		return new Repeat(action, times);
	}
	
	public void step(float dt) {
		innerAction.step(dt);
		
		if(innerAction.isDone()) {
			if(times == -1) {
				// This repeat action continuously repeats
			} else {
				// Only repeat the specified number of times
				if(timesRun > times) {
					return;
				} else {
					timesRun++;	
				}
				
			}
			
			// Execute
			innerAction.startWithTarget(target);
		}
	}
	
	public void startWithTarget(Node aTarget) {
		super.startWithTarget(aTarget);
		innerAction.startWithTarget(aTarget);
		
		timesRun = 0;
	}
	
	public boolean isDone() {
		if(times == -1) {
			// This repeat action continuously repeats
			return false;
		} else {
			if(timesRun > times) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	public Action copy() {
		return copyRepeat();
	}
	
	public Repeat copyRepeat() {
		return new Repeat(innerAction.copy(), times);
	}
}
