/*
 * Runs several actions on one target at the same time and finishes when all of them are done.
 * startWithTarget copies the actions into a copy-on-write running list and starts each one. Each
 * step advances every running action, then stops and removes each one that reports done. The
 * copy-on-write list lets removal happen inside the loop, because iteration walks a snapshot.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class ParallelAction extends CompositeAction {

	private CopyOnWriteArrayList running;
	
	protected ParallelAction(Action ... actions) {
		super(actions);
	}

	public static ParallelAction of(Action ... actions) {
		return new ParallelAction(actions);
	}
	
	@Override
	public void step(float dt) {
		for (Action action : (CopyOnWriteArrayList<Action>)running) {
			action.step(dt);
			if (action.isDone()) {
				action.stop();
				running.remove(action);
			}
		}
	}

	@Override
	public void startWithTarget(Node target) {
		super.startWithTarget(target);
		// A fresh running list on each start means a restart runs every action again.
		running = new CopyOnWriteArrayList<Action>(actions);
		for (Action action : (CopyOnWriteArrayList<Action>)running) {
			action.startWithTarget(target);
		}
	}

	@Override
	public boolean isDone() {
		// Requires startWithTarget first, because the running list is null before then.
		return running.size() == 0;
	}
	
	@Override
	public void stop() {
		for (Action action : (CopyOnWriteArrayList<Action>)running) {
			action.stop();
		}
		// After stop the group reports done, since the running list is empty.
		running.clear();
	}
	
	@Override
	public CompositeAction copyGroup() {
		return copyActions();
	}
	
	public ParallelAction copyActions() {
		Action[] copies = new Action[actions.length];
		for (int i = 0; i < copies.length; i++) {
			// Each child is copied through its own copy method, and the new group is built from
			// the copies.
			copies[i] = actions[i].copy();
		}
		return new ParallelAction(copies);
	}
}
