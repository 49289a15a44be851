/*
 * Shows the city's health as a bar that shrinks with value/maxValue. Every damage threshold
 * crossed reveals the next pending damage sprite, with six delayed blast animations around it.
 * Reaching zero starts the scene's defeat.
 */
package unnamed;

class ProgressBar extends Node {

	float value;
	float maxValue;
	final GameScene owner;
	SpriteNode bar;
	Region barBase;

	public ProgressBar(GameScene owner) {
		this.owner = owner;
		appendChild(SpriteNode.create(138));
		this.bar = SpriteNode.create(137);
		bar.setTranslation(-2, GameGlobals.scaleX(3));
		appendChild(bar);
		// This copy keeps the full-size region, so each new width is scaled from the original
		// width, not from the last shrunken one.
		barBase = new Region(bar.getRegion());
	}

	public final void setValue(float value) {
		this.value = value;
		this.maxValue = value;
	}

	public final void addValue(float value) {
		// A zero change is ignored entirely: no redraw and no threshold check.
		if (value != 0) {
			this.value += value;
			// Reaching zero clamps the value and starts the defeat, once: a later hit finds the
			// level already ending.
			if (this.value <= 0) {
				this.value = 0;
				// 游戏闯关奖励
				if (!GameScene.levelEnding) {
					owner.startDefeat();
				}
			}
			// Progress is capped at 1, so gains above the maximum still draw a full bar. For
			// example, a max of 100 and a value of 40 give 0.4, or 40% of the base width.
			float progress = Math.min(1f, this.value / maxValue);
			bar.getRegion().size.width = (int) (barBase.size.width * progress);

			// 进度每越过一个阈值，显示下一个精灵并播放爆炸效果
			if ((1f - progress) >= owner.damageThreshold) {
				owner.damageThreshold += owner.damageStep;
				// Only one sprite is revealed per call, even when a single hit crosses several
				// thresholds.
				MatrixSprite damage = (MatrixSprite) owner.pendingSprites.remove(0);

				float[] floats = new float[9];
				damage.transform.getValues(floats);
				float width = damage.getWidth();
				float height = damage.getHeight();
				// Indices 2 and 5 are Matrix.MTRANS_X and MTRANS_Y. Adding half the size gives the
				// sprite's centre.
				float x = (width / 2) + floats[2];
				float y = floats[5] + (height / 2);
				damage.setVisible(false);
				damage.schedule(Sequence.create(Delay.create(1f), Show.create()));
				owner.world.addChild(damage, 1f);
				// Six blasts, each offset by 50 minus nextRandom(100) on both axes, appear 0.2 to
				// 1.2 s apart. The damage sprite itself shows after 1 s.
				for (int blast = 1; blast <= 6;++blast) {
					AnimatedSprite effect = new AnimatedSprite(
							BulletActor.bulletTexture);
					effect.setTranslation(
							50 + x - GameGlobals.nextRandom(100),
							50 + y - GameGlobals.nextRandom(100));
					effect.setVisible(false);
					owner.world.addChild(effect, 2f);
					effect.schedule(Sequence.create(Delay.create(0.2f * blast),
							Show.create(), AnimateAction.create(1, 0),
							RemoveFromParent.create(true)));
					effect.addListener(new CityBlastSoundListener(this));
				}
			}
		}
	}
}
