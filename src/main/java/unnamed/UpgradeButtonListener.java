package unnamed;

/**
 * Sends the click on the upgrade button to the upgrade scene transition.
 */
class UpgradeButtonListener implements ClickListener {
	final FloatingAdScene scene;
	
	UpgradeButtonListener(FloatingAdScene scene) {
		super();
		this.scene = scene;
	}
	@Override
	public void onClick(SelectableNode snode) {
		// The clicked button is ignored; only the scene is used.
		scene.openUpgradeScene();
	}
}
