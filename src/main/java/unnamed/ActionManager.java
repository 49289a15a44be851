/*
 * Single shared registry that runs node actions: update steps every action of each unpaused
 * target, stops and drops finished ones, and forgets targets left with no actions. Actions sit per
 * node in ActionTarget entries keyed by the node, and list edits lock that entry's Vector.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class ActionManager implements Updater {

	private static ActionManager instance;
	private ConcurrentHashMap targets;
	
	static {
		// Built and registered when the class loads. A one-argument Timer has zero interval, so
		// update runs on every Scheduler update once the timer is added.
		instance = new ActionManager();
		Scheduler.getInstance().scheduleTimer(new Timer(instance));
	}
	
	
	private ActionManager() {
		targets = new ConcurrentHashMap();
	}
	
	public static ActionManager getInstance() {
		return instance;
	}
	
	private void removeTarget(ActionTarget elt) {
		elt.actions.clear();
		targets.remove(elt.target);
	}
	
	public void update(float dt) {
		Collection c = targets.values();
		
		// Iterate over all targets
		for(Object o: c) {
			ActionTarget elt = (ActionTarget) o;
			
			if(!elt.paused) {
				synchronized (elt.actions) {
					// Iterate over all actions for this target
					for (int i = 0; i < elt.actions.size(); i++) {
						ManagedAction a = (ManagedAction) elt.actions.get(i); 
						// An action that becomes done while stepping is only stopped and removed
						// on the next update.
						if(a.isDone()) {
							// Remove action
							a.stop();
							elt.actions.remove(i);
							// Stepping i back keeps the action shifted into slot i from being
							// skipped.
							i--;
						} else {
							a.step(dt);
						}
					}
				}
			}
			
			// If now empty, remove this target
			if(elt.actions.size() == 0) {
				// This also drops paused targets whose lists are empty.
				c.remove(elt);
			}
		}
	}
	
	/**
	 * Removes each action with this tag whose getTarget is this node, and drops the entry once its
	 * list empties.
	 */
	public void removeActionByTag(int aTag, Node aTarget) {
		ActionTarget elt = (ActionTarget) targets.get(aTarget);
	
	
	if(elt != null) {
		if(elt.actions != null) {
			// Do not use concurrentmodification, instead use a synchronized block
			synchronized(elt.actions) {
			
				for(int i=0; i< elt.actions.size(); i++) {
					ManagedAction a =  (ManagedAction) elt.actions.get(i);
					if(a.getTag() == aTag && a.getTarget() == aTarget) {
						elt.actions.remove(i);
						
						if(elt.actions.size() == 0) {
							removeTarget(elt);
						}
						i--;
					}
				}
		}
		
		}
	}
	}
	
	public void removeAction(ManagedAction action) {
		ActionTarget elt = (ActionTarget) targets.get(action.getTarget());
		
		if(elt != null) {
			elt.actions.remove(action);
		}
	}
	
	public void removeAllActions(Node aTarget) {
		if(aTarget != null) {
			ActionTarget elt = (ActionTarget) targets.get(aTarget);
			
			if(elt != null) {
				elt.actions.clear();
				removeTarget(elt);
			}
		}
	}
	
	public void addAction(Node aTarget, ManagedAction action, boolean paused) {
		ActionTarget elt = (ActionTarget) targets.get(aTarget);
		
		// paused is used only when the entry is created here; an existing entry keeps its state.
		if(elt == null) {
			elt = new ActionTarget(this, aTarget, paused);
			targets.put(aTarget, elt);
		}
		
		// Do not use concurrentmodification (use synch block instead)
		synchronized(elt.actions) {
			// An action already listed is neither added again nor restarted.
			if(elt.actions.indexOf(action) == -1) {
				elt.actions.add(action);
				action.startWithTarget(elt.target);
			}
		}
	}
	
	public void removeAll() {
		ActionTarget elt;
		
		Collection c = targets.values();
		
		for(Object o: c) {
		  elt = (ActionTarget) o;
		  removeAllActions(elt.target);
		}
		
	}
	
	public void pauseTarget(Node aTarget) {
		ActionTarget elt = (ActionTarget) targets.get(aTarget);
		
		if(elt != null) {
			elt.paused = true;
		}
	}
	
	public void resumeTarget(Node aTarget) {
		ActionTarget elt = (ActionTarget) targets.get(aTarget);
		
		if(elt != null) {
			elt.paused = false;
		}
	}
	
}
