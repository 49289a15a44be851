/*
 * Options button handler: fills a LevelConfig with the store screen's title, back, unlocked,
 * locked and highlight images and the player's achievements, then pushes an AdPopupLayer built
 * from that config.
 */
package unnamed;

class OpenOptionsListener implements ClickListener {

	final MainMenuLayer owner ;

	OpenOptionsListener(MainMenuLayer owner) {
		this.owner = owner ;
	}

	@Override
	public void onClick(SelectableNode button) {
		LevelConfig config = new LevelConfig() ;
		config.titleImageId = GameR.upgrade_back_1_png ;
		config.backImageId = GameR.select_back1_btn ;
		config.unlockedImageId = GameR.store_select_png ;
		config.lockedImageId = GameR.store_select1_png ;
		config.highlightImageId = GameR.btn_blank1_png ;
		// The achievements come from the GameProgress singleton, so the screen reflects the
		// player's current progress.
		config.achievements=GameProgress.getInstance().achievements;
		ScreenNode scene = ScreenNode.wrap(new AdPopupLayer(
				config
				)) ;
		GameView.getInstance().pushScene(SceneTransition.create(
				1, scene, 0xff000000)) ;
	}

}
