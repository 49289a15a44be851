/*
 * Purchase popup shown over the upgrade scene. A scene listener first calls selectItem with an
 * item code from 0 to 6, which looks up that item's price and writes it into the price label. The
 * listener then adds the popup and disables the scene's button group. The confirm button runs
 * buyItem: it reads the price back from the label and, if the buy score covers it, spends it,
 * raises the matching stat, refreshes the scene and saves. Both buttons end in closePopup, which
 * detaches the popup and re-enables the buttons.
 */
package unnamed;

import android.util.Log;

import hll.kxyfyh.act.GameMain;

class AdRewardLayer extends SensorNode {
	
	final UpgradeScene game ;
	ScoreLabel priceLabel ;
	SelectionLayer menu ;
	PlainSpriteButton watchAdButton ;
	PlainSpriteButton closeButton ;
	int itemPrice ;
	/**
	 * Item code from 0 to 6, set by selectItem; buyItem switches on the same codes to choose which
	 * progress field to increment.
	 */
	byte selectedItem ;
	
	public AdRewardLayer(final UpgradeScene parent) {
		this.game = parent ;
		this.appendChild(SpriteNode.create(77)) ;
		this.menu = new SelectionLayer() ;
		this.priceLabel = parent.numberFont.createLabel() ;
		priceLabel.setPivot(0, 0.5f) ;
		priceLabel.setTranslation(GameGlobals.scaleX(-14), GameGlobals.scaleY(-42)) ;
		this.appendChild(priceLabel) ;
		watchAdButton = new PlainSpriteButton(TextureCache.loadDefault(78),
				TextureCache.loadDefault(79)) ;
		watchAdButton.setTranslation(GameGlobals.scaleX(133), GameGlobals.scaleY(74)) ;
		watchAdButton.setClickListener(
				new AdRewardConfirmListener(this,parent)) ;
		menu.addChild(watchAdButton, 1.0f) ;
		closeButton = new PlainSpriteButton(TextureCache.loadDefault(80),
				TextureCache.loadDefault(81)) ;
		closeButton.setTranslation(GameGlobals.scaleX(-131), GameGlobals.scaleY(75)) ;
		closeButton.setClickListener(
				new AdRewardCancelListener(this,parent)) ;
		menu.addChild(closeButton, 1.0f) ;
		this.appendChild(menu) ;
		
	}
	
	//选择道具
	public void selectItem(byte type) {
		this.selectedItem = type ;
		switch(selectedItem) {
			case 0:
				itemPrice = game.progress.getAttackCost() ;
				break ;
			case 1:
				itemPrice = game.progress.getAttackRangeCost() ;
				break ;
			case 2:
				itemPrice = game.progress.getSpeedCost() ;
				break ;
			case 3:
				itemPrice = game.progress.getRotateSpeedCost() ;
				break ;
			case 4:
				itemPrice = game.progress.getDefendCost() ;
				break ;
			case 5:
				itemPrice = game.progress.getCityAttackCost() ;
				break ;
			case 6:
				// Code 6, the bomb count, has a fixed price instead of one computed from progress.
				itemPrice = 3000 ;
				break ;
		}
		priceLabel.setText(itemPrice) ;
	}
	
	@Override
	public void attachTree() {
		// 关闭悬浮广告
		Log.e("\u5e7f\u544a", "\u5173\u95ed\u60ac\u6d6e\u5e7f\u544a") ;
		AdManager.getInstance(GameMain.instance)
			.closeBanner() ;
		super.attachTree() ;
	}
	
	//购买物品
	public void buyItem() {
		
		int buyScore = game.progress.getBuyScore() ;
		// The price comes from the label written by selectItem, so selectItem must run before the
		// popup is used; for example, price 500 with buy score 800 passes the check and spends
		// 500.
		int price = (Integer) priceLabel.getValue() ;
		// When the score is too low, nothing changes and the popup stays open.
		if(price <= buyScore) {
			game.progress.spend(price) ;
			switch(selectedItem) {
				case 0:
					game.progress.attack++ ;
					break ;
				case 1:
					game.progress.attackRange++ ;
					break ;
				case 2:
					game.progress.speed++ ;
					break ;
				case 3:
					game.progress.rotateSpeed++ ;
					break ;
				case 4:
					game.progress.defend++ ;
					break ;
				case 5:
					game.progress.cityAttack++ ;
					break ;
				case 6:
					game.progress.bombNum++ ;
					break ;
			}
			// The scene display is refreshed and progress saved before the popup closes, so the
			// raised level is both shown and persisted.
			game.refreshUpgrades() ;
			game.progress.save() ;
			closePopup() ;
		}
	}
	
	public void closePopup() {
		this.getParent().removeChild(this, true) ;
		game.buttonGroup.setEnabled(true) ;
	}
}
