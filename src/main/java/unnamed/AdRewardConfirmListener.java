/*
 * Confirm button handler for the upgrade popup: a click calls buyItem, which spends score and
 * raises the selected stat when the price is affordable.
 */
package unnamed;

class AdRewardConfirmListener implements ClickListener {
	
	final AdRewardLayer layer ;
	final UpgradeScene game ;

	AdRewardConfirmListener(AdRewardLayer layer, UpgradeScene parent) {
		this.layer = layer ;
		this.game = parent ;
	}
	
	@Override
	public void onClick(SelectableNode button) {
		// 购买道具
		layer.buyItem() ;
	}

}
