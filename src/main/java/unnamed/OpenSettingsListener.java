package unnamed;

class OpenSettingsListener implements ClickListener {
	
	final MainMenuLayer owner ;
	
	OpenSettingsListener(MainMenuLayer owner) {
		this.owner = owner ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// Same store screen as the options button, but built with numeric image ids.
		LevelConfig config = new LevelConfig() ;
		config.titleImageId = 71 ;
		config.backImageId = 73 ;
		config.unlockedImageId = 75 ;
		config.lockedImageId = 74 ;
		config.highlightImageId = 62 ;
		config.achievements=GameProgress.getInstance().achievements;
		ScreenNode scene = ScreenNode.wrap(new AdPopupLayer(
				config
				)) ;
		// Pushed, so going back returns to the main menu.
		GameView.getInstance().pushScene(SceneTransition.create(
				1, scene, 0xff000000)) ;
		
	}

}
