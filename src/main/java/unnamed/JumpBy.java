/*
 * Relative move. MoveBy derives its deltas from an end point, but this class keeps the offsets
 * passed in, saving them across startWithTarget, which would otherwise overwrite them.
 */
package unnamed;

public class JumpBy extends MoveBy {

	
	protected JumpBy(float seconds, float x, float y) {
		super(seconds, x, y);
		deltaX = x;
		deltaY = y;
	}

	public static JumpBy create(float seconds, float x, float y) {
		return new JumpBy(seconds, x, y);
	}
	
	public void startWithTarget(Node aTarget) {
		float x = deltaX;
		float y = deltaY;

		super.startWithTarget(aTarget);
		
		deltaX = x;
		deltaY = y;
	}
	
	
	public ProgressAction reverse() {
		return new JumpBy(duration, -deltaX, -deltaY);
	}
	
	public ProgressAction copyProgress() {
		return new JumpBy(duration, deltaX, deltaY);
	}
	
}
