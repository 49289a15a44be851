/*
 * Moves the target's translation from where it is at start to the fixed point given at
 * construction, linearly over the duration.
 */
package unnamed;

public class MoveBy extends ProgressAction {

	protected float deltaX;
	protected float deltaY;
	
	private float startX;
	private float startY;
	private float endX;
	private float endY;
	
	protected MoveBy(float seconds, float x, float y) {
		super(seconds);
		endX = x;
		endY = y;
	}
	
	public static MoveBy create(float seconds, float x, float y) {
		return new MoveBy(seconds, x, y);
	}
	
	public void startWithTarget(Node aTarget) {
		super.startWithTarget(aTarget);
		startX = aTarget.getTranslationX();
		startY = aTarget.getTranslationY();
		
		// Deltas come from the position at start, e.g. start 10 and end 50 give delta 40, so
		// progress 0.25 puts x at 20.
		deltaX = (endX - startX);
		deltaY = (endY - startY);
	}
	
	public void update(float time) {
		float x = startX + deltaX * time;
		float y = startY + deltaY * time;

		// Set the state to be the time expired thus far
		target.setTranslation(x, y);
	}

	public ProgressAction copyProgress() {
		return new MoveBy(duration, endX, endY);
	}
	
}
