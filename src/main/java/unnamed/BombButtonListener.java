/*
 * Spends one bomb when the bomb button is clicked. Every live bullet within the cannon's range is
 * killed at once. Rings of blast sprites then spread diagonally from the cannon. The bomb count is
 * kept in the shared profile, and the kill loop walks the scene's bullets pool.
 */
package unnamed;

class BombButtonListener implements ClickListener {

	final GameScene owner;

	BombButtonListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SelectableNode node) {
		// With no bombs left the count is clamped to zero, and the click does nothing else: no
		// kill and no blast.
		if (owner.profile.bombNum <= 0) {
			owner.profile.bombNum = 0;
		} else {
			owner.profile.bombNum--;
			// The spent bomb is saved before any effect runs, so the lower count persists even if
			// the level is left mid-blast.
			owner.profile.save();
			// The label in the corner shows the remaining bomb count.
			owner.bombLabel.setScore(owner.profile.bombNum);
			// Every live bullet whose distance from the cannon is under its range takes a huge negative
			// update so that it dies at once.
			for (int i = 0; i < owner.bullets.size(); ++i) {
				BulletActor enemy = (BulletActor) owner.bullets
						.elementAt(i);
				// Expired bullets are skipped, so only bullets still in flight take the kill
				// update.
				if (!enemy.isExpired()) {
					double entityDistance = Math.hypot(
							owner.cannon
									.getTranslationX()
									- enemy.getTranslationX(),
							owner.cannon
									.getTranslationY()
									- enemy.getTranslationY());

					// The test uses a strict less-than. A bullet exactly at range distance
					// survives.
					if (entityDistance < owner.cannon.range) {
						// 游戏画面清空
						enemy.update(-100000);
					}
				}

			}

			// Ring count example: if range is 100 and scale*20 is 20, then ringEnd is 5. Rings 1 to 4
			// each place 4 diagonal sprites, with delays from 0.2 s to 0.8 s.
			int ringEnd = (int) (owner.cannon.range / (GameGlobals.scale * 20));
			// Ring 0 is skipped, so no blast lands on the cannon itself. When range is smaller
			// than two ring steps, no ring is drawn at all.
			for (int ring = 1; ring < ringEnd; ++ring) {
				AnimatedSprite downRightBlast = new AnimatedSprite(
						BulletActor.bulletTexture);
				downRightBlast.setTranslation(owner.cannon
						.getTranslationX()
						+ GameGlobals.scale * 20
						* ring, owner.cannon
						.getTranslationY()
						+ GameGlobals.designScale * 20
						* ring);
				downRightBlast.setVisible(false);
				// Blasts use the same z order, 2, as bullets in spawnBullet. Each one stays hidden
				// until its Show step.
				owner.world.addChild(downRightBlast, 2f);
				// 动态效果
				downRightBlast.schedule(Sequence.create(Delay.create(ring * 0.2f),
						Show.create(), AnimateAction.create(1, 0),
						RemoveFromParent.create(true)));

				AnimatedSprite upLeftBlast = new AnimatedSprite(
						BulletActor.bulletTexture);
				upLeftBlast.setTranslation(owner.cannon
						.getTranslationX()
						- GameGlobals.scale * 20
						* ring, owner.cannon
						.getTranslationY()
						- GameGlobals.designScale * 20
						* ring);
				upLeftBlast.setVisible(false);
				owner.world.addChild(upLeftBlast, 2f);
				upLeftBlast.schedule(Sequence.create(Delay.create(ring * 0.2f),
						Show.create(), AnimateAction.create(1, 0),
						RemoveFromParent.create(true)));

				AnimatedSprite upRightBlast = new AnimatedSprite(
						BulletActor.bulletTexture);
				upRightBlast.setTranslation(owner.cannon
						.getTranslationX()
						+ GameGlobals.scale * 20
						* ring, owner.cannon
						.getTranslationY()
						- GameGlobals.designScale * 20
						* ring);
				upRightBlast.setVisible(false);
				owner.world.addChild(upRightBlast, 2f);
				// 动态效果
				upRightBlast.schedule(Sequence.create(Delay.create(ring * 0.2f),
						Show.create(), AnimateAction.create(1, 0),
						RemoveFromParent.create(true)));

				AnimatedSprite downLeftBlast = new AnimatedSprite(
						BulletActor.bulletTexture);
				downLeftBlast.setTranslation(owner.cannon
						.getTranslationX()
						- GameGlobals.scale * 20
						* ring, owner.cannon
						.getTranslationY()
						+ GameGlobals.designScale * 20
						* ring);
				downLeftBlast.setVisible(false);
				owner.world.addChild(downLeftBlast, 2f);
				downLeftBlast.schedule(Sequence.create(Delay.create(ring * 0.2f),
						Show.create(), AnimateAction.create(1, 0),
						RemoveFromParent.create(true)));
				// Only the down-left sprite of each ring carries the sound listener, so each ring
				// plays effect 5 once, not four times.
				downLeftBlast.addListener(new BombBlastSoundListener(this));
			}
		}
	}
}
