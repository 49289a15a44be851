/*
 * Builds a horizontally scrollable popup that shows achievements two per column, each with a
 * locked or unlocked look, plus a close button. The constructor sorts the config's achievements by
 * id, lays them into a content node and computes maxScroll. Touch down, move and up then drag that
 * node within [-maxScroll, 0]. Attaching moves the banner ad to the top middle and detaching
 * closes it, and both the close button and the back key pop the scene.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;

import com.garsario.adunion.JoyBannerAdPosition;

import hll.kxyfyh.act.GameMain;

import java.util.Arrays;

import kxyfyh.yk.type.YKPointF;

public class AdPopupLayer extends SensorNode {

	/**
	 * True between a touch-down and its touch-up; moves scroll only while it is set.
	 */
	boolean dragging;

	LevelConfig config;

	YKPointF touchDown;
	Node content;

	/**
	 * Largest leftward offset of the content node, in pixels; it is zero when the grid fits.
	 */
	float maxScroll;
	float scrollStart;

	public AdPopupLayer(final LevelConfig config) {
		this.config = config;

		this.enabled = true;
		content = new Node();
		content.setTranslation(0, 0.5f);
		content.setTranslation(0, getHeight() / 2);
		scrollStart = GameGlobals.centerX;

		SpriteNode title = new SpriteNode(TextureCache.loadDefault(config.titleImageId));
		title.setTranslation(GameGlobals.centerX, GameGlobals.centerY);
		appendChild(title);

		appendChild(content);

		float columnStep = GameGlobals.scaleX(270);
		int index = 0;
		// Arrays.sort reorders config.achievements in place, so every holder of that array sees
		// the id order.
		Arrays.sort(config.achievements, new AchievementIdComparator(this));
		boolean upperRow = true;
		float columnX = -columnStep + GameGlobals.scaleX(150);
		// two rows per column
		while (index < config.achievements.length) {
			// For example, with 5 achievements the columns sit at scaled 150, 420 and 690, and the
			// third column gets only its upper row because the inner guard stops at the array end.
			columnX += columnStep;
			for (int j = 0; j < 2; ++j) {

				if (index < config.achievements.length) {
					Achievement achievement = config.achievements[index++];
					// Pass j 0 places the upper row at scaled y -60, and pass j 1 places the lower
					// row at 120.
					upperRow = (j % 2 == 0);
					addAchievementRow(achievement, columnX, upperRow ? GameGlobals.scaleY(-60) : GameGlobals.scaleY(120));
				}

			}
		}

		content.setSize(columnX, getHeight());

		scrollStart = 0;
		// For example, 3 columns end at columnX = 690, so the scroll limit is 690 - longSide + 150; a
		// grid narrower than that does not scroll.
		maxScroll = Math.max(0, columnX - GameGlobals.longSide + GameGlobals.scaleX(150));

		Texture back = TextureCache.loadDefault(config.backImageId);
		ButtonNode close = new ButtonNode(back, back);
		close.setClickListener(new PopupCloseListener(this));
		close.setTranslation(GameGlobals.scaleX(427), GameGlobals.scaleY(-240));
		close.setPivot(1, 0);

		SelectionLayer control = new SelectionLayer();
		control.appendChild(close);
		control.setTranslation(getWidth() / 2, getHeight() / 2);

		appendChild(control);
	}

	private void scrollBy(float delta) {
		float position = content.getTranslationX();
		position += delta;
		// Clamps to [-maxScroll, 0].
		if (position > 0) {
			position = 0;
		} else if (position < -maxScroll) {
			position = -maxScroll;
		}
		// The position is truncated to whole pixels before it is set.
		content.setTranslation((int) position, content.getTranslationY());
	}

	/**
	 * Unlocked entries use the reward texture with the highlight overlay, and the others use the
	 * two config images. Each overlay is offset by the same scaled (122, 70).
	 */
	private void addAchievementRow(Achievement achievement, float x, float y) {
		if (achievement.isUnlocked()) {
			SpriteNode row = new SpriteNode(TextureCache.loadDefault(achievement.getReward()));

			row.setTranslation(x, y);

			SpriteNode foreground = new SpriteNode(TextureCache.loadDefault(config.highlightImageId));

			row.appendChild(foreground);
			foreground.setTranslation(GameGlobals.scaleX(122), GameGlobals.scaleX(70));

			content.appendChild(row);
		} else {
			SpriteNode row = new SpriteNode(TextureCache.loadDefault(config.unlockedImageId));

			row.setTranslation(x, y);

			SpriteNode foreground = new SpriteNode(TextureCache.loadDefault(config.lockedImageId));

			foreground.setTranslation(GameGlobals.scaleX(122), GameGlobals.scaleX(70));
			row.appendChild(foreground);

			content.appendChild(row);
		}
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {

		// Keeps the first touch-down point if a second one arrives during a drag.
		if (!dragging) {
			dragging = true;
			touchDown = new YKPointF(event.getX(), event.getY());
		}
		return true;
	}

	@Override
	public void attachTree() {
		Log.e("广告", "开启悬浮广告");
		AdManager.getInstance(GameMain.instance).setBannerPosition(JoyBannerAdPosition.POS_MID_TOP);
		super.attachTree();
	}

	@Override
	public void onDetach() {
		recycleTree(this);
		Log.e("广告", "关闭悬浮广告");
		AdManager.getInstance(GameMain.instance).closeBanner();
		super.onDetach();
	}

	@Override
	public boolean onTouchMove(MotionEvent event) {
		if (dragging) {

			YKPointF pos = new YKPointF(event.getX(), event.getY());
			// Scrolls by the horizontal movement since the last event only, then makes this point
			// the new reference, so a drag adds up step by step; vertical movement is ignored.
			float dx = pos.x - touchDown.x;
			scrollBy(dx);
			touchDown = pos;
			return true;
		}
		return false;
	}

	@Override
	public boolean onBackPressed() {
		GameView.getInstance().popScene();

		return true;

	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		if (dragging) {
			dragging = false;
			// Only a touch-up that ends a drag reaches the superclass; the others return false.
			return super.onTouchUp(event);
		}
		return false;
	}

}
