package unnamed;

/**
 * Opens the upgrade popup on the bomb item and locks the upgrade buttons meanwhile.
 */
class UpgradeBombNumListener implements ClickListener {

	private final UpgradeScene game ;

	UpgradeBombNumListener(UpgradeScene game) {
		this.game = game ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// Index 6 selects the bomb item, whose price is fixed at 3000 in selectItem.
		game.upgradeController.selectItem((byte)6) ;
		game.addChild(game.upgradeController, 100.0f) ;
		// Upgrade buttons stay disabled until the popup calls closePopup, which re-enables
		// them.
		game.buttonGroup.setEnabled(false) ;
	}

}
