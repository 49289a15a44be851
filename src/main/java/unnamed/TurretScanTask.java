/*
 * Action that runs every frame until it finds a target, then hands control to a LockFireTask and
 * unschedules itself. isDone never reports completion, so that handoff is the only thing that ends
 * it. On start and on each step it stops any looping sound, and on start it swaps the tagged
 * animation to the scan sequence.
 */
package unnamed;

class TurretScanTask extends Action {

	final Turret turret;

	TurretScanTask(Turret turret) {
		super();
		this.turret = turret;
	}

	@Override
	public void step(float dt) {
		if (turret.soundId != -1) {
			SoundEffectManager.getInstance().stopSound(turret.soundId);
			turret.soundId = -1;
		}
		// Walks backwards and locks on the first live enemy in range and cone, the newest one.
		for (int i = turret.enemies.size() - 1; i >= 0; i--) {
			BulletActor enemy = (BulletActor) turret.enemies.elementAt(i);
			if (enemy.isExpired()) {
				continue;
			}

			double dist = Math.hypot(enemy.getTranslationX() - turret.getTranslationX(), enemy.getTranslationY() - turret.getTranslationY());
			if (dist > turret.range) {
				continue;
			}

			float angle = (float) Math.toDegrees(Math.atan2(enemy.getTranslationY() - turret.getTranslationY(), enemy.getTranslationX()
					- turret.getTranslationX()));
			// atan2 yields (-180, 180], and adding 360 to non-positive values maps the result to
			// (0, 360]. An enemy straight along +x therefore reads 360, which matches quadrant 4,
			// and -90 becomes 270, which matches quadrant 1.
			if (angle <= 0.0f) {
				angle += 360.0f;
			}
			if (Math.abs(angle - turret.targetAngle) < 15.0f) {
				// While the level is ending, a match is skipped and scanning goes on.
				if (!GameScene.levelEnding) {
					turret.target = enemy;

					turret.schedule(new LockFireTask(turret));
					turret.unschedule(this);
					return;
				}
			}
		}
	}

	@Override
	public void startWithTarget(Node target) {
		super.startWithTarget(target);

		if (turret.soundId != -1) {
			SoundEffectManager.getInstance().stopSound(turret.soundId);
			turret.soundId = -1;
		}
		turret.unscheduleByTag(1122);
		turret.scheduleWithTag(new AnimateAction(turret.scanSequence, -1), 1122);

	}

	@Override
	public boolean isDone() {
		return false;
	}
}
