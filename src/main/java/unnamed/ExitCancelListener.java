/*
 * Cancel answer for the exit dialog: resumes input for the main menu's button group.
 */
package unnamed;

class ExitCancelListener implements ClickListener {
	
	final ExitListener owner ;
	
	ExitCancelListener(ExitListener parent) {
		this.owner = parent ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		InputDispatcher.getInstance().resumeHandler(owner.owner.menuGroup) ;
	}

}
