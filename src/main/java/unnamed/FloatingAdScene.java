/*
 * Builds the end-of-round reward screen: three reward rows, a total row, the player's score, a
 * close button and, when there is a bonus below level 6, an upgrade button. Construction adds the
 * reward total to the saved score, adds progress to at most one reachable achievement and saves,
 * while the score on screen starts at the old value. Once attached, the rows fade in one after
 * another, the total and the score count up, the result music plays and the banner ad moves to the
 * top middle. Detaching releases the music and closes the banner.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;

import com.garsario.adunion.JoyBannerAdPosition;

import hll.kxyfyh.act.GameMain;

public class FloatingAdScene extends SensorNode {
	SpriteNode titleLabel;
	ScoreItem[] rewardItems;
	GameProgress saveData;
	ScoreItem scoreLabel;
	int baseScore;
	ShadowButton closeButton;
	ShadowButton upgradeButton;
	int level;
	boolean hasBonus;
	int firstReward;
	int secondReward;
	int thirdReward;
	int totalReward;

	public FloatingAdScene() {
		// The defaults are level 0, no bonus and rewards of 1, 12 and 123, so the total is 136.
		this(0, false, 1, 12, 123);
	}

	public FloatingAdScene(int level, boolean hasBonus, int firstReward,
			int secondReward, int thirdReward) {
		this.saveData = GameProgress.getInstance();
		this.level = level;
		this.hasBonus = hasBonus;
		this.firstReward = firstReward;
		this.secondReward = secondReward;
		this.thirdReward = thirdReward;
		this.totalReward = (firstReward + secondReward + thirdReward);
		SelectionLayer btnLayer = new SelectionLayer();
		this.closeButton = new ShadowButton(TextureCache.loadDefault(58),
				TextureCache.loadDefault(54));
		// The upgrade button and the unlock of the next level only apply when a bonus was earned
		// below level 6; locks[level + 1] must exist, so level 5 needs at least seven entries.
		if ((hasBonus) && (level < 6)) {
			this.upgradeButton = new ShadowButton(TextureCache.loadDefault(49),
					TextureCache.loadDefault(54));
			this.upgradeButton
					.setClickListener(new UpgradeButtonListener(this));
			btnLayer.appendChild(this.upgradeButton);
			this.saveData.locks[(level + 1)] = true;
			this.saveData.save();
		}

		this.closeButton.setClickListener(new CloseButtonListener(this));
		addChildWithTag(SpriteNode.create(167), 0.0F, -3);
		this.titleLabel = SpriteNode.create(hasBonus ? 56 : 51);
		this.titleLabel.setTranslation(GameGlobals.scaleX(0.0F),
				GameGlobals.scaleY(-185.0F));
		appendChild(this.titleLabel);
		this.rewardItems = layoutItems(GameGlobals.scaleY(10.0F), new ScoreItem(
				this, 57, firstReward), new ScoreItem(this, 55, secondReward),
				new ScoreItem(this, 59, thirdReward), new ScoreItem(this, 52, 0));
		float width = 0.0F;
		ScoreItem[] items = this.rewardItems;
		int itemCount = items.length;
		// Finds the widest row so that every row can be given the same width.
		for (int m = 0; m < itemCount; m++) {
			ScoreItem item = items[m];
			if (item.getWidth() <= width)
				continue;
			width = item.getWidth();
		}

		items = this.rewardItems;
		itemCount = items.length;
		for (int m = 0; m < itemCount; ++m) {
			ScoreItem item = items[m];
			// Each row becomes the widest width plus 215 scaled units wide and is shifted 50 left
			// and 15 down, both scaled.
			item.setSize(width + GameGlobals.scaleX(215.0F),
					GameGlobals.scaleY(50.0F));
			item.translateBy(GameGlobals.scaleX(-50.0F),
					GameGlobals.scaleY(15.0F));
		}

		setTranslation(getWidth() / 2, getHeight() / 2);
		btnLayer.appendChild(this.closeButton);
		btnLayer.layoutHorizontal(GameGlobals.scaleX(150.0F));
		btnLayer.setTranslation(0.0F, GameGlobals.scaleY(170.0F));
		appendChild(btnLayer);
		this.scoreLabel = new ScoreItem(this, 53, 0);
		this.scoreLabel.setPivot(1.0F, 0.5F);
		this.scoreLabel.setTranslation(GameGlobals.scaleX(450.0F),
				GameGlobals.scaleY(-115.0F));
		this.scoreLabel.updatePivotOffset();
		// The old score is taken before the total is added, so the label starts there and the
		// counter animation adds the total on top.
		this.baseScore = this.saveData.score;
		this.scoreLabel.setScoreText("" + this.baseScore);
		this.saveData.score += this.totalReward;
		this.saveData.buyScore += this.totalReward;
		appendChild(this.scoreLabel);
		Achievement[] achievements = this.saveData.achievements;
		int achievementCount = achievements.length;
		for (int i = 0; i < achievementCount; i++) {
			achievements[i].setListener(new FlyLabelListener(this));
		}
		achievements = this.saveData.achievements;
		achievementCount = achievements.length;
		for (int i = 0; i < achievementCount; i++) {
			// The break limits this to one achievement per scene: the first locked one, in array
			// order, whose goal the new score reaches gets its whole goal added as progress.
			if ((!(achievements[i].isUnlocked())
					&& (this.saveData.score >= achievements[i].getGoal()))) {
				achievements[i].addProgress(achievements[i].getGoal());
				break;
			}
		}

		this.saveData.save();
	}

	final void openUpgradeScene() {
		MusicManager.getInstance().releasePlayer("积分音乐");
		ScreenNode nextScene = ScreenNode
				.wrap(new UpgradeScene(this.level));
		SceneTransition trans = SceneTransition.create(1.0F, nextScene,
				Color.BLACK);
		GameView.getInstance().replaceScene(trans);
	}

	/**
	 * Stacks the items centred on y 0 with spacing between them and appends them as children. For
	 * two 50-high items at scale 1 with spacing 10, the stack is -10 + 60 + 60 = 110 high, and the
	 * items centre at -55 + 25 = -30 and 5 + 25 = 30.
	 */
	public ScoreItem[] layoutItems(float spacing, ScoreItem... items) {
		float totalHeight = -spacing;
		for (int i = 0; i < items.length; i++) {
			totalHeight += items[i].getHeight() * items[i].getScaleY() + spacing;
		}
		float currentY = totalHeight / -2.0F;
		for (int i = 0; i < items.length; i++) {
			appendChild(items[i]);
			items[i].setTranslation(
					0,
					currentY + items[i].getHeight() * items[i].getScaleY()
							/ 2.0F);
			currentY += items[i].getHeight() * items[i].getScaleY() + spacing;
		}
		return items;
	}

	@Override
	public void attachTree() {
		super.attachTree();
		this.titleLabel.setScaleBoth(-1.0F);
		this.titleLabel.schedule(ElasticEaseOut.of(
				ScaleTo.create(1.0F, 1.0F), 0.5F));
		for (int i = 0; i < this.rewardItems.length; i++) {
			this.rewardItems[i].setAlpha(0);
			// Row i waits i + 1 before it jumps and fades in, so the four rows appear in turn.
			this.rewardItems[i].schedule(Sequence.create(Delay.create(i + 1),
					ParallelAction.of(JumpBy.create(0.7F, 0.0F, -10.0F),
							FadeIn.create(1.0F))));
		}
		// The total row, index 3, starts counting after a delay of 6, once every row has appeared.
		this.rewardItems[3].schedule(Sequence
				.create(Delay.create(6.0F), new ScoreCounterAction(this, 1.0F)));
		AudioPlayer bgm = MusicManager.getInstance().getPlayer("积分音乐",
				GameView.getInstance().getActivity(),
				(this.hasBonus) ? 12 : 6);
		bgm.setOnPreparedListener(new ResultMusicPreparedListener(this));
		bgm.prepare();
		
		Log.e("广告", "开启悬浮广告");
		AdManager.getInstance(GameMain.instance).setBannerPosition(JoyBannerAdPosition.POS_MID_TOP);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		MusicManager.getInstance().releasePlayer("积分音乐");
		
		Log.e("广告", "关闭悬浮广告");
		// Pairs with attachTree, which positions the banner; the music is also released here, as
		// it is on back and on upgrade.
		AdManager.getInstance(GameMain.instance).closeBanner();
	}

	@Override
	public boolean onBackPressed() {
		MusicManager.getInstance().releasePlayer("积分音乐");
		GameView.getInstance().popScene();
		return true;
	}

}
