package unnamed;

class QuitListener implements ClickListener {
	
	final PauseMenuLayer parent ;
	final GameScene layer ;
	
	QuitListener(PauseMenuLayer layer, GameScene layer2) {
		this.parent = layer ;
		this.layer = layer2 ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// The menu group is suspended while the dialog is shown; both answers resume it.
		InputDispatcher.getInstance().suspendHandler(
				parent.menuGroup) ;
		ConfirmDialogLayer dialog = new ConfirmDialogLayer(2,
				3, 0, 1,
				new QuitConfirmListener(this), 
				new QuitCancelListener(this)) ;
		parent.appendChild(dialog) ;
	}
	
}
