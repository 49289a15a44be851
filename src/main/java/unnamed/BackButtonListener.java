/*
 * Click handler that routes the back button to the upgrade scene's back handling, which pops that
 * scene.
 */
package unnamed;

class BackButtonListener implements ClickListener {

	final UpgradeScene scene;

	@Override
	public void onClick(SelectableNode target) {
		scene.onBackPressed();
	}

	BackButtonListener(UpgradeScene scene) {
		super();
		this.scene = scene;
	}
}
