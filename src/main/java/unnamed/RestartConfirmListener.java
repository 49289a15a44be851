package unnamed;

class RestartConfirmListener implements ClickListener {

	final RestartListener owner ;
	
	RestartConfirmListener(RestartListener owner) {
		this.owner = owner ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// Unregister before onExit, so the menu group is released before the scene exits.
		InputDispatcher.getInstance().unregister(
				owner.parent.menuGroup) ;
		owner.layer.onExit() ;
	}
	
}
