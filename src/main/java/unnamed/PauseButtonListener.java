/*
 * Routes a click on the pause button to GameScene.requestPause, which does nothing if the game is
 * already paused.
 */
package unnamed;

class PauseButtonListener implements ClickListener {

	final GameScene owner;

	PauseButtonListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SelectableNode node) {
		owner.requestPause();
	}
}
