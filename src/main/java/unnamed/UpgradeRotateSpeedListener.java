/*
 * Click handler for the rotate-speed upgrade. It selects item 3 in the upgrade layer, adds that
 * layer at z 100 and disables the scene's button group.
 */
package unnamed;

class UpgradeRotateSpeedListener implements ClickListener {

	final UpgradeScene scene;

	@Override
	public void onClick(SelectableNode target) {
		scene.upgradeController.selectItem((byte) 3);
		scene.addChild(scene.upgradeController, 100.0F);
		scene.buttonGroup.setEnabled(false);
	}

	UpgradeRotateSpeedListener(UpgradeScene scene) {
		super();
		this.scene = scene;
	}
}
