/*
 * Click handler for the attack upgrade. It selects item 0 in the upgrade layer, adds that layer to
 * the scene at z 100 and disables the scene's button group.
 */
package unnamed;

class UpgradeAttackListener implements ClickListener {

	final UpgradeScene scene;

	@Override
	public void onClick(SelectableNode target) {
		scene.upgradeController.selectItem((byte) 0);
		scene.addChild(scene.upgradeController, 100.0F);
		scene.buttonGroup.setEnabled(false);
	}

	UpgradeAttackListener(UpgradeScene scene) {
		super();
		this.scene = scene;
	}
}
