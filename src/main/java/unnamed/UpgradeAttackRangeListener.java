/*
 * Click handler for the range upgrade. It selects item 1 in the upgrade layer, adds that layer to
 * the scene at z 100 and disables the scene's button group.
 */
package unnamed;

class UpgradeAttackRangeListener implements ClickListener {

	final UpgradeScene scene;

	@Override
	public void onClick(SelectableNode target) {
		scene.upgradeController.selectItem((byte) 1);
		scene.addChild(scene.upgradeController, 100.0F);
		scene.buttonGroup.setEnabled(false);
	}

	UpgradeAttackRangeListener(UpgradeScene scene) {
		super();
		this.scene = scene;
	}
}
