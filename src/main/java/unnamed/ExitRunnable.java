package unnamed;

class ExitRunnable implements Runnable {
	
	final DelayedExitListener owner ;
	
	ExitRunnable(DelayedExitListener parent) {
		this.owner = parent ;
	}

	@Override
	public void run() {
		// Unregister before popping, so the menu group is not left registered after the scene
		// leaves.
		InputDispatcher.getInstance().unregister(owner.owner.owner.menuGroup) ;
		GameView.getInstance().popScene() ;
	}

}
