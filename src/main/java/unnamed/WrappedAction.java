/*
 * Progress action that delegates to an inner progress action with the same duration and passes
 * progress through unchanged. Easing subclasses override update to reshape progress before passing
 * it on.
 */
package unnamed;

public class WrappedAction extends ProgressAction {

	protected ProgressAction inner;

	protected WrappedAction(ProgressAction inner) {
		super(inner.getDuration()); 
		this.inner = inner;
	}
	
	@Override
	public void startWithTarget(Node target) {
		super.startWithTarget(target);
		// The inner action is started on the target that the superclass stored.
		inner.startWithTarget(this.target);
	}

	@Override
	public void update(float t) {
		inner.update(t);
	}
	
	@Override
	public void stop() {
		// The inner action is stopped before this action's own stop runs.
		inner.stop();
		super.stop();
	}

	public WrappedAction copyWrapped() { return new WrappedAction(inner.copyProgress()); }

	@Override
	public ProgressAction reverse() { return new WrappedAction(inner.reverse()); }
	
	/**
	 * Progress copies go through copyWrapped, so a subclass only overrides that method to keep its
	 * own type.
	 */
	@Override
	public ProgressAction copyProgress() { return copyWrapped(); }
}
