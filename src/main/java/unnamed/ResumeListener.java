package unnamed;

class ResumeListener implements ClickListener {
	
	final PauseMenuLayer parent ;
	final GameScene layer ;
	
	ResumeListener(PauseMenuLayer layer, GameScene parent) {
		this.parent = layer ;
		this.layer = parent ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// Resuming is left entirely to GameScene.
		layer.resumeGame() ;
	}

}
