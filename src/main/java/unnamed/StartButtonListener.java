/*
 * Click handler that makes the upgrade scene start the game at its stored stage.
 */
package unnamed;

class StartButtonListener implements ClickListener {

	final UpgradeScene scene;

	@Override
	public void onClick(SelectableNode target) {
		scene.startGame();
	}

	StartButtonListener(UpgradeScene scene) {
		super();
		this.scene = scene;
	}
}
