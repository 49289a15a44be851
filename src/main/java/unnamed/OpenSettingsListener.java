/*
 * Shop button handler on the main menu: builds a LevelConfig identical to the options button's and
 * pushes an AdPopupLayer through a black transition.
 */
package unnamed;

class OpenSettingsListener implements ClickListener {
	
	final MainMenuLayer owner ;
	
	OpenSettingsListener(MainMenuLayer owner) {
		this.owner = owner ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// Same store screen as the options button.
		LevelConfig config = new LevelConfig() ;
		config.titleImageId = GameR.upgrade_back_1_png ;
		config.backImageId = GameR.select_back1_btn ;
		config.unlockedImageId = GameR.store_select_png ;
		config.lockedImageId = GameR.store_select1_png ;
		config.highlightImageId = GameR.btn_blank1_png ;
		// The config refers to the achievements object held by the GameProgress singleton.
		config.achievements=GameProgress.getInstance().achievements;
		ScreenNode scene = ScreenNode.wrap(new AdPopupLayer(
				config
				)) ;
		GameView.getInstance().pushScene(SceneTransition.create(
				1, scene, 0xff000000)) ;
		
	}

}
