/*
 * Raises target alpha linearly from 0 to 255 over its duration, e.g. progress 0.5 gives 127; its
 * reverse is a FadeOut of equal length.
 */
package unnamed;

public class FadeIn extends ProgressAction {

	protected FadeIn(float seconds) {
		super(seconds);
	}
	
	public static FadeIn create(float seconds) {
		return new FadeIn(seconds);
	}
	
	public void update(float time) {
		target.setAlpha((int) (255 * time));
	}
	
	public FadeIn copyFadeIn() {
		return new FadeIn(duration);
	}
	
	public ProgressAction reverse() {
		return new FadeOut(duration);
	}
	
	public ProgressAction copyProgress() {
		return copyFadeIn();
	}

}
