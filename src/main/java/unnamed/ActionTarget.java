/*
 * Per-node record holding the node, its pause flag and its ordered action list.
 */
package unnamed;

import java.util.Vector;

final class ActionTarget {

	Node target;
	boolean paused;
	Vector actions;
	
	ActionTarget(ActionManager manager, Node aTarget, boolean paused_) {
		target = aTarget;
		paused = paused_;
		actions = new Vector();
	}
	
}
