package unnamed;

class BombButtonListener implements ClickListener {

	final GameScene owner;

	BombButtonListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SelectableNode node) {
		// The bomb count never goes below zero, and an empty bomb press changes nothing else.
		if (owner.profile.bombNum <= 0) {
			owner.profile.bombNum = 0;
		} else {
			owner.profile.bombNum--;
			owner.profile.save();
			// The label in the corner shows the remaining bomb count, not the score.
			owner.scoreLabel.setScore(owner.profile.bombNum);
			// Every live bullet whose distance from the camera is under its range takes a huge negative
			// update so that it dies at once.
			for (int i = 0; i < owner.bullets.size(); ++i) {
				BulletActor enemy = (BulletActor) owner.bullets
						.elementAt(i);
				if (!enemy.isExpired()) {
					double entityDistance = Math.hypot(
							owner.camera
									.getTranslationX()
									- enemy.getTranslationX(),
							owner.camera
									.getTranslationY()
									- enemy.getTranslationY());

					if (entityDistance < owner.camera.range) {
						// 游戏画面清空
						enemy.update(-100000);
					}
				}

			}

			// Ring count example: if range is 100 and scale*20 is 20, then i is 5. Rings 1 to 4
			// each place 4 diagonal sprites, with delays from 0.2 s to 0.8 s.
			int i = (int) (owner.camera.range / (GameGlobals.scale * 20));
			for (int fc = 1; fc < i; ++fc) {
				AnimatedSprite enemy1 = new AnimatedSprite(
						BulletActor.bulletTexture);
				enemy1.setTranslation(owner.camera
						.getTranslationX()
						+ GameGlobals.scale * 20
						* fc, owner.camera
						.getTranslationY()
						+ GameGlobals.designScale * 20
						* fc);
				enemy1.setVisible(false);
				owner.world.addChild(enemy1, 2f);
				// 动态效果
				enemy1.schedule(Sequence.create(Delay.create(fc * 0.2f),
						Show.create(), AnimateAction.create(1, 0),
						RemoveFromParent.create(true)));

				AnimatedSprite enemy2 = new AnimatedSprite(
						BulletActor.bulletTexture);
				enemy2.setTranslation(owner.camera
						.getTranslationX()
						- GameGlobals.scale * 20
						* fc, owner.camera
						.getTranslationY()
						- GameGlobals.designScale * 20
						* fc);
				enemy2.setVisible(false);
				owner.world.addChild(enemy2, 2f);
				enemy2.schedule(Sequence.create(Delay.create(fc * 0.2f),
						Show.create(), AnimateAction.create(1, 0),
						RemoveFromParent.create(true)));

				AnimatedSprite enemy3 = new AnimatedSprite(
						BulletActor.bulletTexture);
				enemy3.setTranslation(owner.camera
						.getTranslationX()
						+ GameGlobals.scale * 20
						* fc, owner.camera
						.getTranslationY()
						- GameGlobals.designScale * 20
						* fc);
				enemy3.setVisible(false);
				owner.world.addChild(enemy3, 2f);
				// 动态效果
				enemy3.schedule(Sequence.create(Delay.create(fc * 0.2f),
						Show.create(), AnimateAction.create(1, 0),
						RemoveFromParent.create(true)));

				AnimatedSprite enemy4 = new AnimatedSprite(
						BulletActor.bulletTexture);
				enemy4.setTranslation(owner.camera
						.getTranslationX()
						- GameGlobals.scale * 20
						* fc, owner.camera
						.getTranslationY()
						+ GameGlobals.designScale * 20
						* fc);
				enemy4.setVisible(false);
				owner.world.addChild(enemy4, 2f);
				enemy4.schedule(Sequence.create(Delay.create(fc * 0.2f),
						Show.create(), AnimateAction.create(1, 0),
						RemoveFromParent.create(true)));
				// Only the fourth sprite of each ring gets the listener, so the sound plays once
				// per ring.
				enemy4.addListener(new BombBlastSoundListener(this));
			}
		}
	}
}
