/*
 * Scales the target from its scale at start to a fixed end scale, separately on each axis,
 * linearly over the duration.
 */
package unnamed;

public class ScaleTo extends ProgressAction {

	protected float startScaleX;
	protected float startScaleY;
	protected float deltaScaleX;
	protected float deltaScaleY;
	protected float endScaleX;
	protected float endScaleY;
		
	/**
	 * Uniform form that uses the same factor on both axes.
	 */
	protected ScaleTo(float seconds, float s) {
		this(seconds, s, s);
	}
			  
	protected ScaleTo(float seconds, float sx, float sy) {
		super(seconds);
		endScaleX = sx;
		endScaleY = sy;
	}
			  
	public static ScaleTo create(float seconds, float s) {
		return new ScaleTo(seconds, s);
	}

	public void startWithTarget(Node aTarget) {
		super.startWithTarget(aTarget);

		startScaleX = aTarget.getScaleX();
		startScaleY = aTarget.getScaleY();
		
		// Deltas use the scale found at start, e.g. start 2 and end 1 give delta -1, so progress
		// 0.5 sets 1.5.
		deltaScaleX = (endScaleX - startScaleX);
		deltaScaleY = (endScaleY - startScaleY);
	}

	public void update(float time) {
		target.setScaleX(startScaleX + deltaScaleX * time);
		target.setScaleY(startScaleY + deltaScaleY * time);
	}
	
	public ProgressAction copyProgress() {
		return new ScaleTo(duration, endScaleX, endScaleY);
	}

	
}
