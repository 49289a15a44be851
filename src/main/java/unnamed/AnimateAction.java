/*
 * Drives an AnimatedSprite from action time steps. startWithTarget starts the sprite's sequence
 * and resets the clock, step turns elapsed time into frame advances, and isDone and stop read or
 * set the sprite's finished flag.
 */
package unnamed;

public class AnimateAction extends Action {
	private int sequence;
	private int loops;
	private float elapsed;
	
	public static AnimateAction create(int sequence, int loops) {
		return new AnimateAction(sequence, loops);
	}
	
	
	public AnimateAction(int sequence, int loops) {
		this.sequence = sequence;
		this.loops = loops;
	}

	@Override
	public void update(float dt) {
		// do nothing
	}

	@Override
	public void step(float dt) {
		// Example: elapsed 0.05 plus dt 0.27 gives 0.32, so the loop advances three frames and
		// carries about 0.02 into the next step.
		elapsed += dt;
		// advance one frame per 0.1 time units
		while (elapsed >= 0.1) {
			((AnimatedSprite) target).advanceFrame();
			elapsed -= 0.1F;
		}
	}
	
	@Override
	public void startWithTarget(Node target) {
		super.startWithTarget(target);
		((AnimatedSprite) target).play(sequence, loops);
		elapsed = 0;
	}

	@Override
	public boolean isDone() {
		return ((AnimatedSprite) target).finished;
	}
	
	public AnimateAction copyAnimate() {
		return new AnimateAction(sequence, loops);
	}
	
	@Override
	public Action copy() {
		return copyAnimate();
	}
	
	@Override
	public void stop() {
		((AnimatedSprite) target).finished = true;
	}
}
