/*
 * Wraps an action and scales each tick's time by rate before passing it on, e.g. rate 2 turns a
 * 0.016 s tick into 0.032 s, so timed inner actions advance twice as fast. Done state and stop
 * defer to the inner action.
 */
package unnamed;

public class SpeedAction extends Action {

	protected Action innerAction;
	protected float rate;
	
	protected SpeedAction(Action action, float speed) {
		innerAction = action;
		rate = speed;
	}
	
	public static SpeedAction create(Action action, float speed) {
		return new SpeedAction(action, speed);
	}
	
	public void step(float dt) {
		innerAction.step(rate * dt);
	}
	
	 public void startWithTarget(Node aTarget) {
		 super.startWithTarget(aTarget);
		 innerAction.startWithTarget(aTarget);
	 }
	 
	 public boolean isDone() {
		 return innerAction.isDone();
	 }
	 
	 public Action copy() {
		 return copySpeed();
	 }
	 
	 public void stop() {
		 innerAction.stop();
		 super.stop();
	 }
	 
	 public SpeedAction copySpeed() {
		return new SpeedAction(innerAction.copy(), rate);
	 }
}
