/*
 * Base action that does nothing when stepped and reports itself done at once. startWithTarget
 * binds a node, and stop clears only the working target.
 */
package unnamed;

public class Action implements ManagedAction {

    private Node attachedTarget = null;
    protected Node target = null;
	private int tag = -1;

	protected Action() {
		
	}
	
	public void step(float dt) {
	}
	
	public void setTag(int aTag) {
		tag = aTag;
	}
	
	public void startWithTarget(Node aTarget) {
		target = aTarget;
		attachedTarget = aTarget;
	}
	
	public boolean isDone() {
		return true;
	}
	
	public void update(float time) {
	
	}
	
	public Action copy() {
		Action action = new Action();
		action.tag = tag;
		return action;
	}
	
	public void stop() {
		target = null;
	}
	
	/**
	 * Returns the node given at start even after stop, since stop clears target but not
	 * attachedTarget.
	 */
	public Node getTarget() {
	  return attachedTarget;
	}
	
	public int getTag() {
		return tag;
	}

  
}
