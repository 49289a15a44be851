/*
 * Action holding an array of child actions, stored as passed; copy builds a new composite from
 * each child's own copy.
 */
package unnamed;

public class CompositeAction extends Action {

	protected Action[] actions;
	
	public CompositeAction(Action...item) {
		super();
		actions = item;
		
	}
	
	public Action copy() {
		return copyGroup();
	}
	
	public CompositeAction copyGroup() {
		Action[] copies = new Action[actions.length];
		for(int i=0;i< copies.length; i++) {
			copies[i] = actions[i].copy();
		}
		return new CompositeAction(copies);
	}
}
