/*
 * Instant action that sets the target's translation to a fixed point when started; its reverse is
 * the same move, not a move back.
 */
package unnamed;

import android.graphics.PointF;

public class MoveTo extends InstantAction {

	private PointF position;
	
	protected MoveTo(float x, float y) {
		super();
		this.position = new PointF(x, y);
	}
	
	public static MoveTo create(float x, float y) {
		return new MoveTo(x, y);
	}
	
	public void startWithTarget(Node aTarget) {
		super.startWithTarget(aTarget);
		aTarget.setTranslation(position.x, position.y);
	}
	
	public MoveTo copyMoveTo() {
		return new MoveTo(position.x, position.y);
	}
	
	public InstantAction reverse() {
		return copyMoveTo();
	}
	
}
