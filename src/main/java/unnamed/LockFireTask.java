package unnamed;

/**
 * Damages the locked target every 0.5 s until it expires or the level ends, then hands control
 * back to a new scan task.
 */
class LockFireTask extends Action {

	float cooldown;

	boolean done;

	final Turret turret;

	LockFireTask(Turret turret) {
		super();
		this.turret = turret;
	}

	@Override
	public void step(float dt) {
		if (!done) {

			if (turret.soundId == -1 && SoundEffectManager.getInstance().isEffectOn()) {
				// A looping sound is started once per lock; the id -1 means none is playing.
				turret.soundId = SoundEffectManager.getInstance().playSound((short) 4, -1);

			}

			if (turret.target == null || turret.target.isExpired() || GameScene.levelEnding) {
				done = true;

				turret.target = null;
				turret.schedule(new TurretScanTask(turret));
				turret.unschedule(this);
				return;
			}
			if (cooldown <= 0.0f) {
				// Adds rather than sets, so time overshoot carries into the next interval.
				cooldown += 0.5f;

				// Damage per hit grows with the city attack upgrade.
				turret.target.update(-GameScene.turretDamage);

			} else {
				cooldown -= dt;
			}
		}
	}

	@Override
	public void startWithTarget(Node target) {
		super.startWithTarget(target);

		cooldown = 0;

		turret.unscheduleByTag(1122);
		// The shared tag 1122 lets the scan and lock animations replace each other.
		turret.scheduleWithTag(new AnimateAction(turret.lockSequence, -1), 1122);

		done = false;
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
