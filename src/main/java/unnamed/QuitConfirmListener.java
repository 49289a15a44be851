package unnamed;

/**
 * The dialog's confirm answer: it resumes the menu, then calls the scene's onExit.
 */
class QuitConfirmListener implements ClickListener {

	final QuitListener owner ;
	
	QuitConfirmListener(QuitListener owner) {
		this.owner = owner ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// Resume before onExit, so the menu group is resumed before the scene exits.
		InputDispatcher.getInstance().resumeHandler(
				owner.menu.menuGroup) ;
		owner.scene.onExit() ;
	}
	
}
