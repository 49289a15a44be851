/*
 * Routes a close-button click to the scene's back handling, which pops the scene.
 */
package unnamed;

class CloseButtonListener implements ClickListener {
	final FloatingAdScene scene;
	
	CloseButtonListener(FloatingAdScene scene) {
		super();
		this.scene = scene;
	}
	@Override
	public void onClick(SelectableNode snode) {
		scene.onBackPressed();
	}
}
