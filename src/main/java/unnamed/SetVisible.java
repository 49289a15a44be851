package unnamed;

/**
 * Finishes instantly and hands the flag to the parent's removeChild together with the node.
 */
public class SetVisible extends Action {

	private boolean visible;
	
	protected SetVisible(boolean visible) {
		this.visible = visible;
	}
	
	public static SetVisible create(boolean visible) {
		return new SetVisible(visible);
	}
	
	public void startWithTarget(Node node) {
		super.startWithTarget(node);
		
		// The target must already have a parent, or this throws.
		node.getParent().removeChild(node, visible);
	}
	
	public boolean isDone() {
		return true;
	}
	
	public Action copy() {
		return copyVisible();
	}
	
	public SetVisible copyVisible() {
		return new SetVisible(visible);
	}
	
}
