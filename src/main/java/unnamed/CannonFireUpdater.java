package unnamed;

/**
 * Fires one projectile from each muzzle per period, with the cannon's attack as damage, flying as
 * far as its range.
 */
class CannonFireUpdater implements Listener {

	final GameScene scene;

	CannonFireUpdater(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void update(float dt) {
		if (scene.paused || GameScene.levelEnding) {
			return;
		}
		// Both muzzles fire in the same step and share one sound.
		fire(Cannon.leftMuzzleRadius, Cannon.leftMuzzleAngle);
		fire(Cannon.rightMuzzleRadius, Cannon.rightMuzzleAngle);
		SoundEffectManager.getInstance().play((short) 3);
	}

	private void fire(float radius, float angle) {
		Cannon cannon = scene.cannon;
		double a = Math.toRadians(angle + cannon.getRotation());
		float speed = GameGlobals.scaleX(400);
		// The shot's lifetime is range over speed, so it stops at the cannon's range. A range of
		// 200 at speed 400 (scale 1) lasts 0.5 s.
		scene.world.addChild(new ProjectileSprite(scene,
				cannon.getTranslationX() + (float) Math.cos(a) * radius,
				cannon.getTranslationY() + (float) Math.sin(a) * radius,
				0, speed, cannon.range / speed, GameGlobals.scaleX(30), cannon.attack), 3f);
	}
}
