package unnamed;

/**
 * Opens the upgrade popup on the city attack item and locks the upgrade buttons meanwhile.
 */
class UpgradeCityAttackListener implements ClickListener {

	private final UpgradeScene game ;
	
	UpgradeCityAttackListener(UpgradeScene game) {
		this.game = game ;
	}
	@Override
	public void onClick(SelectableNode button) {
		// Index 5 selects the city attack upgrade, priced by getCityAttackCost in
		// AdRewardLayer.selectItem.
		game.upgradeController.selectItem((byte)5) ;
		game.addChild(game.upgradeController, 100.0f) ;
		// Upgrade buttons stay disabled until the popup calls closePopup, which re-enables
		// them.
		game.buttonGroup.setEnabled(false) ;
	}

}
