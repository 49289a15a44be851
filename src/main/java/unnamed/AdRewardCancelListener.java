/*
 * Close button handler for the ad-reward upgrade popup: a click closes the popup, which also
 * re-enables the upgrade scene's buttons.
 */
package unnamed;

class AdRewardCancelListener implements ClickListener {

	final AdRewardLayer layer ;
	final UpgradeScene game ;
	
	AdRewardCancelListener(AdRewardLayer layer, UpgradeScene parent) {
		this.layer = layer ;
		this.game = parent ;
	}

	@Override
	public void onClick(SelectableNode button) {
		// 销毁广告升级界面
		layer.closePopup() ;
	}

}
