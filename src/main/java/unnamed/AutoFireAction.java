package unnamed;

/**
 * Runs for the whole level on the world: keeps the view on the cannon, and raises the cannon while
 * a live enemy is within its range.
 */
class AutoFireAction extends Action {

	final GameScene scene;

	AutoFireAction(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void step(float dt) {
		Cannon cannon = scene.cannon;
		// The world is scrolled so the cannon sits mid-screen, without showing past its edges.
		scene.world.setTranslation(
				Math.max(GameGlobals.longSide - scene.world.getWidth(), Math.min(0, GameGlobals.centerX - cannon.getTranslationX())),
				Math.max(GameGlobals.shortSide - scene.world.getHeight(), Math.min(0, GameGlobals.centerY - cannon.getTranslationY())));
		boolean inRange = false;
		for (int i = 0; i < scene.bullets.size(); i++) {
			BulletActor enemy = (BulletActor) scene.bullets.elementAt(i);
			// Expired enemies still in the list are skipped, so a dying enemy does not keep the
			// cannon raised.
			inRange |= !enemy.isExpired() && Math.hypot(enemy.getTranslationX() - cannon.getTranslationX(),
					enemy.getTranslationY() - cannon.getTranslationY()) < cannon.range;
		}
		cannon.setRaised(inRange);
	}

	@Override
	public boolean isDone() {
		// It never finishes on its own, so it lasts as long as it stays scheduled.
		return false;
	}
}
