package unnamed;

/**
 * Sends the click on the music button to the upgrade scene transition.
 */
class MusicButtonListener implements ClickListener {
	final FloatingAdScene scene;
	
	MusicButtonListener(FloatingAdScene scene) {
		super();
		this.scene = scene;
	}
	@Override
	public void onClick(SelectableNode snode) {
		scene.openUpgradeScene();
	}
}
