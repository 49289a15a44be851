/*
 * Lowers target alpha linearly from 255 to 0, e.g. progress 0.25 gives 191; its reverse is a
 * FadeIn of equal length.
 */
package unnamed;

public class FadeOut extends ProgressAction {

	protected FadeOut(float seconds) {
		super(seconds);
	}
	
	public static FadeOut create(float s) {
		return new FadeOut(s);
	}
	
	public void update(float time) {
		target.setAlpha((int)(255 * (1 - time)));
	}
	
	public FadeOut copyFadeOut() {
		return new FadeOut(duration);
	}
	
	public ProgressAction reverse() {
		return new FadeIn(duration);
	}
	
	public ProgressAction copyProgress() {
		return copyFadeOut();
	}
	
	
}
