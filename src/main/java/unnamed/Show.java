/*
 * Instant action that makes the target visible when started; its reverse is another Show.
 */
package unnamed;

public class Show extends InstantAction {
	
	public static Show create() {
		return new Show();
	}
	
	public void startWithTarget(Node aTarget) {
		super.startWithTarget(aTarget);
		aTarget.setVisible(true);
	}
	
	public InstantAction reverse() {
		return copyShow();
	}
	
	public Show copyShow() {
		return new Show();
	}

}
