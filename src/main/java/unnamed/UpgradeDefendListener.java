package unnamed;

/**
 * Opens the upgrade popup on the defence item and locks the upgrade buttons meanwhile.
 */
class UpgradeDefendListener implements ClickListener {

	private final UpgradeScene game ;

	UpgradeDefendListener(UpgradeScene game) {
		this.game = game ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// Index 4 selects the defence upgrade in AdRewardLayer.selectItem, priced by
		// getDefendCost.
		game.upgradeController.selectItem((byte)4) ;
		game.addChild(game.upgradeController, 100.0f) ;
		// Upgrade buttons stay disabled until the popup calls closePopup, which re-enables
		// them.
		game.buttonGroup.setEnabled(false) ;
	}

}
