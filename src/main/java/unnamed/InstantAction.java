/*
 * Zero-duration action that always reports itself done. step applies the end state once, and
 * copying returns a fresh reverse.
 */
package unnamed;

public class InstantAction extends TimedAction {

	protected InstantAction() {
		super(0);
	}
	
	public void step(float dt) {
		update(1.0f);
	}
	
	public boolean isDone() {
		return true;
	}
	
	public TimedAction copyInterval() {
		return reverse();
	}
	
	public void update(float time) {
	
	}
	
	public InstantAction reverse() {
		return new InstantAction();
	}
}
