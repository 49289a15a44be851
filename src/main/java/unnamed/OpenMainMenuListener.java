/*
 * Back button handler for level select: replaces the current scene with a fresh main menu through
 * a black transition, rather than pushing on top of it.
 */
package unnamed;

class OpenMainMenuListener implements ClickListener {
	
	final LevelSelectLayer owner ;
	
	OpenMainMenuListener(LevelSelectLayer owner) {
		this.owner = owner ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		ScreenNode scene = ScreenNode.wrap(new MainMenuLayer()) ;
		GameView.getInstance().replaceScene(SceneTransition.create(1, scene, 0xff000000)) ;
	}

}
