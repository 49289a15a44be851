package unnamed;

class ExitRunnable implements Runnable {
	
	final DelayedExitListener owner ;
	
	ExitRunnable(DelayedExitListener parent) {
		this.owner = parent ;
	}

	@Override
	public void run() {
		// Resume before popping, so the menu group is not left suspended after the scene
		// leaves.
		InputDispatcher.getInstance().resumeHandler(owner.owner.owner.menuGroup) ;
		GameView.getInstance().popScene() ;
	}

}
