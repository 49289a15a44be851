/*
 * Start button handler: pushes a new GameSelectScene through a one-unit black transition, keeping
 * the main menu beneath it on the scene stack.
 */
package unnamed;

class OpenGameSceneListener implements ClickListener {

	final MainMenuLayer owner ;
	
	OpenGameSceneListener(MainMenuLayer owner) {
		this.owner = owner ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		ScreenNode scene = ScreenNode.wrap(new GameSelectScene()) ;
		GameView.getInstance().pushScene(SceneTransition.create(1, scene, 0xff000000)) ;
	}

}
