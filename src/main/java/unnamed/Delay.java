/*
 * Timed action that changes nothing on its target, so it only holds its place for its duration;
 * its reverse is an equal delay.
 */
package unnamed;

public class Delay extends ProgressAction {

	protected Delay(float seconds) {
		super(seconds);
	}
	
	public static Delay create(float seconds) {
		return new Delay(seconds);
	}
	
	public void update(float time) {
	
	} 
	
	public Delay copyDelay() {
		return new Delay(duration);
	}
	
	public ProgressAction reverse() {
		return new Delay(duration);
	}
	
	public ProgressAction copyProgress() {
		return copyDelay();
	}

}
