/*
 * Cancel answer for the pause menu's quit dialog: resumes input for the pause menu's button group.
 */
package unnamed;

class QuitCancelListener implements ClickListener {

	final QuitListener owner ;
	
	QuitCancelListener(QuitListener owner) {
		this.owner = owner ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		InputDispatcher.getInstance().resumeHandler(
				owner.menu.menuGroup) ;
	}

}
