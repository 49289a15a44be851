/*
 * An instant action that, on start, removes its target node from that node's parent, passing the
 * stored detach flag along, and reports done at once.
 */
package unnamed;

public class RemoveFromParent extends Action {

	private boolean detachChildren;
	
	protected RemoveFromParent(boolean detachChildren) {
		this.detachChildren = detachChildren;
	}
	
	public static RemoveFromParent create(boolean detachChildren) {
		return new RemoveFromParent(detachChildren);
	}
	
	public void startWithTarget(Node node) {
		super.startWithTarget(node);
		
		// The node must have a parent when the action starts; a null parent makes this call throw.
		node.getParent().removeChild(node, detachChildren);
	}
	
	public boolean isDone() {
		return true;
	}
	
	public Action copy() {
		return copyRemoveFromParent();
	}
	
	public RemoveFromParent copyRemoveFromParent() {
		return new RemoveFromParent(detachChildren);
	}
	
}
