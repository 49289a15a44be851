/*
 * Frame listener on a BulletActor's animation that spawns a two-bullet volley each time the
 * actor's fire sequence reaches frame 0. Each bullet is a sprite placed 30 scaled units from the
 * actor's position and added to the actor's parent, so it shares the actor's coordinate space. A
 * Sequence plays animation 3 on it and then removes it from its parent.
 */
package unnamed;

class VolleyShotListener implements FrameListener {

	final FireRingAction game;

	final BulletActor tower;

	VolleyShotListener(FireRingAction game, BulletActor tower) {
		super();
		this.game = game;
		this.tower = tower;
	}

	@Override
	public void onSequenceStart(int sequence) {
	}

	@Override
	public void onFrameChange(int sequence, int frame) {
		// Fires only on frame 0 of the configured fire sequence, and never while the level is
		// ending, so each animation cycle spawns at most one volley.
		if (sequence == tower.config.fireSequence && frame == 0 && !GameScene.levelEnding) {
			// sound
			SoundEffectManager.getInstance().play((short) 2);

			tower.refreshWorldMatrix();

			// spawn one bullet on each side of the tower
			float angleR = (float) Math.toRadians(tower.getRotation() + 200);

			float originX = 0;
			float originY = 0;

			originX += tower.getTranslationX() + ((float) (Math.cos(angleR) * GameGlobals.scaleX(30)));
			originY = tower.getTranslationY();
			originY += ((float) (Math.sin(angleR) * GameGlobals.scaleX(30)));

			AnimatedSprite bullet = new AnimatedSprite(BulletActor.bulletTexture);
			bullet.setTranslation(originX, originY);
			// Bullets take the actor's rotation, not the angle of their offset.
			bullet.setRotation(tower.getRotation());
			bullet.schedule(Sequence.create(AnimateAction.create(3, 0), RemoveFromParent.create(true)));
			tower.getParent().addChild(bullet, 3.0F);

			angleR = (float) Math.toRadians(tower.getRotation() + 340);

			originX = 0;
			originY = 0;

			originX += tower.getTranslationX() + ((float) (Math.cos(angleR) * GameGlobals.scaleX(30)));
			originY = tower.getTranslationY();
			originY += ((float) (Math.sin(angleR) * GameGlobals.scaleX(30)));

			bullet = new AnimatedSprite(BulletActor.bulletTexture);
			bullet.setTranslation(originX, originY);
			bullet.setRotation(tower.getRotation());
			bullet.schedule(Sequence.create(AnimateAction.create(3, 0), RemoveFromParent.create(true)));
			tower.getParent().addChild(bullet, 3.0F);

		}

	}

}
