package unnamed;

/**
 * Turns the cannon toward the tilt angle, at most its rotate speed in degrees per second, and
 * drives it the way it faces at its speed. Node timers run on while the game is paused, so it
 * checks that itself.
 */
class CannonAimUpdater implements Listener {

	final GameScene scene;

	CannonAimUpdater(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void update(float dt) {
		if (scene.paused || GameScene.levelEnding) {
			return;
		}
		Cannon cannon = scene.cannon;
		// This gives the shortest signed turn, in -180..180. An aim of 10 from rotation 350 gives
		// 20, not -340.
		float turn = ((scene.aimAngle - cannon.getRotation()) % 360 + 540) % 360 - 180;
		float maxTurn = cannon.rotateSpeed * dt;
		// The turn is clamped, so one step turns no more than rotateSpeed times dt.
		cannon.setRotation(cannon.getRotation() + Math.max(-maxTurn, Math.min(maxTurn, turn)));
		// Rotation 0 faces up, so the heading is the rotation plus 270 degrees.
		double heading = Math.toRadians(cannon.getRotation() + 270);
		cannon.translateBy((float) Math.cos(heading) * GameScene.cannonSpeed * dt,
				(float) Math.sin(heading) * GameScene.cannonSpeed * dt);
	}
}
