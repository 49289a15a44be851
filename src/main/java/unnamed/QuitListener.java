package unnamed;

/**
 * The pause menu's quit button. It asks in a dialog before the scene's onExit is called.
 */
class QuitListener implements ClickListener {
	
	final PauseMenuLayer menu ;
	final GameScene scene ;
	
	QuitListener(PauseMenuLayer menu, GameScene scene) {
		this.menu = menu ;
		this.scene = scene ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// The menu group is suspended while the dialog is shown; both answers resume it.
		InputDispatcher.getInstance().suspendHandler(
				menu.menuGroup) ;
		ConfirmDialogLayer dialog = new ConfirmDialogLayer(2,
				3, 0, 1,
				new QuitConfirmListener(this), 
				new QuitCancelListener(this)) ;
		menu.appendChild(dialog) ;
	}
	
}
