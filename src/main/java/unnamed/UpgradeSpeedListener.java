/*
 * Click handler for the speed upgrade. It selects item 2 in the upgrade layer, adds that layer at
 * z 100 and disables the scene's button group.
 */
package unnamed;

class UpgradeSpeedListener implements ClickListener {

	final UpgradeScene scene;

	@Override
	public void onClick(SelectableNode target) {
		scene.upgradeController.selectItem((byte) 2);
		scene.addChild(scene.upgradeController, 100.0F);
		scene.buttonGroup.setEnabled(false);
	}

	UpgradeSpeedListener(UpgradeScene scene) {
		super();
		this.scene = scene;
	}
}
