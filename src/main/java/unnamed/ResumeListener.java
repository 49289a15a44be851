/*
 * Resume button handler on the pause menu: calls the game scene's resumeGame.
 */
package unnamed;

class ResumeListener implements ClickListener {
	
	final PauseMenuLayer menu ;
	final GameScene scene ;
	
	ResumeListener(PauseMenuLayer menu, GameScene scene) {
		this.menu = menu ;
		this.scene = scene ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		scene.resumeGame() ;
	}

}
