/*
 * Shows the upgrade screen: a background, the spendable score, one meter per upgrade, buy buttons
 * for upgrades below their cap, and start and back buttons. The constructor builds only the static
 * parts. attachTree loads GameProgress and creates the score label, meters and upgrade buttons, so
 * progress is null before attach. Each upgrade button opens the shared upgrade layer with its item
 * index and disables the button group. refreshUpgrades clamps levels to their caps, removes the
 * buttons of maxed items, and updates the meters and the score.
 */
package unnamed;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Vector;

import kxyfyh.yk.type.YKPointF;

public class UpgradeScene extends SensorNode {

	public static final short levelImageIds[] = { 95, 96, 97, 98, 99, 100 };

	GameProgress progress;

	ScoreLabel scoreLabel;
	NumberFont numberFont;

	AdRewardLayer upgradeController;
	/**
	 * Stage handed to the game scene when the game starts.
	 */
	int stage;

	SelectionLayer buttonGroup;
	/**
	 * Kept in step with the upgrade buttons in buttonGroup; each add and each removal touches both
	 * together.
	 */
	Vector upgradeButtons; // < PlainSpriteButton >

	/**
	 * Eight positions: entries 0 to 5 hold one meter each for upgrade items 0 to 5, and the bomb
	 * meter takes both 6 and 7.
	 */
	YKPointF slotPositions[];
	/**
	 * Maps the item index, boxed as a Byte from 0 to 6, to its meter. Lookups must use byte keys,
	 * because an Integer key never equals a Byte.
	 */
	HashMap upgradeItems;

	public UpgradeScene(int stage) {
		this.stage = stage;

		upgradeButtons = new Vector();

		slotPositions = new YKPointF[] { new YKPointF(GameGlobals.scaleX(-338), GameGlobals.scaleY(-177)),
				new YKPointF(GameGlobals.scaleX(-338), GameGlobals.scaleY(-99)),
				new YKPointF(GameGlobals.scaleX(-338), GameGlobals.scaleY(-24)),
				new YKPointF(GameGlobals.scaleX(-338), GameGlobals.scaleY(55)),
				new YKPointF(GameGlobals.scaleX(41), GameGlobals.scaleY(-177)),
				new YKPointF(GameGlobals.scaleX(41), GameGlobals.scaleY(-99)),
				new YKPointF(GameGlobals.scaleX(40), GameGlobals.scaleY(-18)),
				new YKPointF(GameGlobals.scaleX(0), GameGlobals.scaleY(64)) };

		// A translation by half the scene's size puts the origin at its centre, so every child
		// offset below is relative to that centre.
		this.setTranslation(getWidth() / 2, getHeight() / 2);

		SpriteNode background = SpriteNode.create(101);
		appendChild(background);
		numberFont = new NumberFont(
				"0123456789",
				(short) 104,
				(short) 105,
				(short) 106,
				(short) 107,
				(short) 108,
				(short) 109,
				(short) 110,
				(short) 111,
				(short) 112,
				(short) 113);
		// The start, back and upgrade buttons share this layer. The upgrade listeners disable it
		// as a whole, and it joins the scene only at the end of attachTree, at z 10.
		buttonGroup = new SelectionLayer();
		PlainSpriteButton startButton = new PlainSpriteButton(TextureCache.loadDefault(102), TextureCache.loadDefault(83));
		startButton.setTranslation(GameGlobals.scaleX(38), GameGlobals.scaleY(176));
		startButton.setClickListener(new StartButtonListener(this));
		buttonGroup.appendChild(startButton);

		PlainSpriteButton back = new PlainSpriteButton(TextureCache.loadDefault(115), TextureCache.loadDefault(83));
		back.setTranslation(GameGlobals.scaleX(275), GameGlobals.scaleY(175));
		back.setClickListener(new BackButtonListener(this));
		buttonGroup.appendChild(back);

	}

	final void startGame() {
		MusicManager.getInstance().releasePlayer((short) 0);

		ScreenNode gameScreen = ScreenNode.wrap(new GameScene(stage));

		// The game scene comes in through a one-second transition with black and replaces this
		// scene rather than going on top of it.
		GameView.getInstance().replaceScene(SceneTransition.create(1.0F, gameScreen, Color.BLACK));
	}

	@Override
	public void attachTree() {
		super.attachTree();
		// Touch dispatch is registered only after the superclass attach.
		addToTouchDispatcher();

		// getInstance also reloads from storage, so the buttons and meters below reflect the last
		// saved values.
		progress = GameProgress.getInstance();

		// A new upgrade layer is built on each attach, and all the upgrade listeners share it.
		upgradeController = new AdRewardLayer(this);

		// Upgrade levels cap at 5 and bombs at 10, and a button is created only below its cap.
		// Tags 0 to 6 match the item indices that refreshUpgrades looks up with getChildByTag.
		if (progress.attack < 5) {
			PlainSpriteButton upgradeAttack = new PlainSpriteButton(
					TextureCache.loadDefault(84), TextureCache.loadDefault(84));
			upgradeAttack.setTranslation(GameGlobals.scaleX(-64), GameGlobals.scaleY(-177));
			upgradeAttack.setClickListener(new UpgradeAttackListener(this));
			upgradeButtons.add(upgradeAttack);
			buttonGroup.addChildWithTag(upgradeAttack, 1.0F, 0);
		}

		if (progress.attackRange < 5) {
			PlainSpriteButton upgradeAttackRange = new PlainSpriteButton(
					TextureCache.loadDefault(84), TextureCache.loadDefault(84));
			upgradeAttackRange.setTranslation(GameGlobals.scaleX(-64), GameGlobals.scaleY(-98));
			upgradeAttackRange.setClickListener(new UpgradeAttackRangeListener(this));
			upgradeButtons.add(upgradeAttackRange);
			buttonGroup.addChildWithTag(upgradeAttackRange, 1.0F, 1);
		}

		if (progress.speed < 5) {
			PlainSpriteButton upgradeSpeed = new PlainSpriteButton(
					TextureCache.loadDefault(84), TextureCache.loadDefault(84));
			upgradeSpeed.setTranslation(GameGlobals.scaleX(-64), GameGlobals.scaleY(-23));
			upgradeSpeed.setClickListener(new UpgradeSpeedListener(this));
			upgradeButtons.add(upgradeSpeed);
			buttonGroup.addChildWithTag(upgradeSpeed, 1.0F, 2);
		}

		if (progress.rotateSpeed < 5) {
			PlainSpriteButton upgradeRotateSpeed = new PlainSpriteButton(
					TextureCache.loadDefault(84), TextureCache.loadDefault(84));
			upgradeRotateSpeed.setTranslation(GameGlobals.scaleX(-64), GameGlobals.scaleY(56));
			upgradeRotateSpeed.setClickListener(new UpgradeRotateSpeedListener(this));
			upgradeButtons.add(upgradeRotateSpeed);
			buttonGroup.addChildWithTag(upgradeRotateSpeed, 1.0F, 3);
		}

		if (progress.defend < 5) {
			PlainSpriteButton upgradeDefend = new PlainSpriteButton(
					TextureCache.loadDefault(84), TextureCache.loadDefault(84));
			upgradeDefend.setTranslation(GameGlobals.scaleX(309), GameGlobals.scaleY(-177));
			upgradeDefend.setClickListener(new UpgradeDefendListener(this));
			upgradeButtons.add(upgradeDefend);
			buttonGroup.addChildWithTag(upgradeDefend, 1.0F, 4);
		}

		if (progress.cityAttack < 5) {
			PlainSpriteButton upgradeCityAttack = new PlainSpriteButton(
					TextureCache.loadDefault(84), TextureCache.loadDefault(84));
			upgradeCityAttack.setTranslation(GameGlobals.scaleX(309), GameGlobals.scaleY(-98));
			upgradeCityAttack.setClickListener(new UpgradeCityAttackListener(this));
			upgradeButtons.add(upgradeCityAttack);
			buttonGroup.addChildWithTag(upgradeCityAttack, 1.0F, 5);
		}

		if (progress.bombNum < 10) {

			PlainSpriteButton upgradeBombNum = new PlainSpriteButton(TextureCache.loadDefault(114),
					TextureCache.loadDefault(114));
			upgradeBombNum.setTranslation(GameGlobals.scaleX(311), GameGlobals.scaleY(15));
			upgradeBombNum.setClickListener(new UpgradeBombNumListener(this));
			upgradeButtons.add(upgradeBombNum);
			buttonGroup.addChildWithTag(upgradeBombNum, 1.0F, 6);
		}

		// The label and the meters read progress, so they must come after getInstance; the button
		// group is added last, at z 10.
		createScoreLabel();
		createUpgradeMeters();
		addChild(buttonGroup, 10.0F);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Every cached texture is released on detach, not only the textures this scene loaded.
		TextureCache.releaseAll();
	}

	@Override
	public boolean onBackPressed() {
		GameView.getInstance().popScene();
		return true;
	}

	public void createScoreLabel() {
		scoreLabel = numberFont.createLabel();
		scoreLabel.setPivot(0.0F, 0.5F);
		scoreLabel.setTranslation(GameGlobals.scaleX(-290), GameGlobals.scaleY(163));
		// Shows buyScore, the spendable amount, rather than score.
		scoreLabel.setValue(progress.buyScore);
		appendChild(scoreLabel);
	}

	public void createUpgradeMeters() {
		PointMoveSprite pointMoveSprite;
		upgradeItems = new HashMap();

		pointMoveSprite = new PointMoveSprite(this, slotPositions[0], progress.attack);
		upgradeItems.put((byte) 0, pointMoveSprite);
		appendChild(pointMoveSprite);

		pointMoveSprite = new PointMoveSprite(this, slotPositions[1], progress.attackRange);
		upgradeItems.put((byte) 1, pointMoveSprite);
		appendChild(pointMoveSprite);

		pointMoveSprite = new PointMoveSprite(this, slotPositions[2], progress.speed);
		upgradeItems.put((byte) 2, pointMoveSprite);
		appendChild(pointMoveSprite);

		pointMoveSprite = new PointMoveSprite(this, slotPositions[3], progress.rotateSpeed);
		upgradeItems.put((byte) 3, pointMoveSprite);
		appendChild(pointMoveSprite);

		pointMoveSprite = new PointMoveSprite(this, slotPositions[4], progress.defend);
		upgradeItems.put((byte) 4, pointMoveSprite);
		appendChild(pointMoveSprite);

		pointMoveSprite = new PointMoveSprite(this, slotPositions[5], progress.cityAttack);
		upgradeItems.put((byte) 5, pointMoveSprite);
		appendChild(pointMoveSprite);

		// The bomb meter takes two positions, slots 6 and 7, and refreshUpgrades updates it with
		// updateBombCount rather than updateLevel.
		pointMoveSprite = new PointMoveSprite(this, slotPositions[6], slotPositions[7], progress.bombNum);
		upgradeItems.put((byte) 6, pointMoveSprite);
		appendChild(pointMoveSprite);
	}

	/*--------------------------------刷新升级信息---------------------------*/
	public void refreshUpgrades() {

		// A level at or above the cap is clamped to 5; for example, a level of 6 becomes 5, and
		// its tag-0 button, if still present, is removed from both the list and the layer.
		if (progress.attack >= 5) {
			progress.attack = 5;
			// The null check covers the case where no button with this tag is in the layer,
			// because it was never created or was already removed.
			PlainSpriteButton upgradeButton = (PlainSpriteButton) buttonGroup.getChildByTag(0);
			if (upgradeButton != null) {
				upgradeButtons.remove(upgradeButton);
				buttonGroup.removeChild(upgradeButton, true);
			}
		}
		((PointMoveSprite) upgradeItems.get((byte) 0)).updateLevel(progress.attack);

		if (progress.attackRange >= 5) {
			progress.attackRange = 5;
			PlainSpriteButton upgradeButton = (PlainSpriteButton) buttonGroup.getChildByTag(1);
			if (upgradeButton != null) {
				upgradeButtons.remove(upgradeButton);
				buttonGroup.removeChild(upgradeButton, true);
			}
		}
		((PointMoveSprite) upgradeItems.get((byte) 1)).updateLevel(progress.attackRange);

		if (progress.speed >= 5) {
			progress.speed = 5;
			PlainSpriteButton upgradeButton = (PlainSpriteButton) buttonGroup.getChildByTag(2);
			if (upgradeButton != null) {
				upgradeButtons.remove(upgradeButton);
				buttonGroup.removeChild(upgradeButton, true);
			}
		}
		((PointMoveSprite) upgradeItems.get((byte) 2)).updateLevel(progress.speed);

		if (progress.rotateSpeed >= 5) {
			progress.rotateSpeed = 5;
			PlainSpriteButton upgradeButton = (PlainSpriteButton) buttonGroup.getChildByTag(3);
			if (upgradeButton != null) {
				upgradeButtons.remove(upgradeButton);
				buttonGroup.removeChild(upgradeButton, true);
			}
		}
		((PointMoveSprite) upgradeItems.get((byte) 3)).updateLevel(progress.rotateSpeed);

		if (progress.defend >= 5) {
			progress.defend = 5;
			PlainSpriteButton upgradeButton = (PlainSpriteButton) buttonGroup.getChildByTag(4);
			if (upgradeButton != null) {
				upgradeButtons.remove(upgradeButton);
				buttonGroup.removeChild(upgradeButton, true);
			}
		}
		((PointMoveSprite) upgradeItems.get((byte) 4)).updateLevel(progress.defend);

		if (progress.cityAttack >= 5) {
			progress.cityAttack = 5;
			PlainSpriteButton upgradeButton = (PlainSpriteButton) buttonGroup.getChildByTag(5);
			if (upgradeButton != null) {
				upgradeButtons.remove(upgradeButton);
				buttonGroup.removeChild(upgradeButton, true);
			}
		}
		((PointMoveSprite) upgradeItems.get((byte) 5)).updateLevel(progress.cityAttack);

		// Bombs use a cap of 10 instead of 5.
		if (progress.bombNum >= 10) {
			progress.bombNum = 10;
			PlainSpriteButton upgradeButton = (PlainSpriteButton) buttonGroup.getChildByTag(6);
			if (upgradeButton != null) {
				upgradeButtons.remove(upgradeButton);
				buttonGroup.removeChild(upgradeButton, true);
			}
		}
		((PointMoveSprite) upgradeItems.get((byte) 6)).updateBombCount(progress.bombNum);

		// The score is refreshed last so it shows buyScore after any spending.
		scoreLabel.setValue(progress.getBuyScore());
	}
}
