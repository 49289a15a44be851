/*
 * Moves a ProjectileSprite by one JumpBy leg and checks for hits on every step. After the parent
 * motion, it scans the scene's bullet pool from the end. The first live bullet within the
 * projectile's hitRadius takes the projectile's damage. The projectile is then scheduled for
 * removal and the scan stops, so one step hits at most one bullet.
 */
package unnamed;

class HomingProjectile extends JumpBy {

	final ProjectileSprite projectile;
	final GameScene owner;
	
	HomingProjectile(ProjectileSprite projectile, float duration, float x, float y,GameScene owner) {
		super(duration, x, y);
		this.projectile = projectile;
		this.owner = owner;
	}

	@Override
	public void step(float dt) {
		super.step(dt);

		for (int i = projectile.owner.bullets.size() - 1; i >= 0; --i) {
			BulletActor enemy = (BulletActor) projectile.owner.bullets
					.elementAt(i);
			if (!enemy.isExpired()) {
				double entityDistance = Math.hypot((enemy
						.getTranslationX() - projectile.getTranslationX()),
						(enemy.getTranslationY() - projectile.getTranslationY()));

				if (entityDistance < projectile.hitRadius) {
					enemy.update(-projectile.damage);
					target.schedule(RemoveFromParent.create(true)); 
					break;
				}
			}
		}
	}

	@Override
	public TimedAction copyInterval() {
		// Builds a new instance from the same projectile and scene, so the copies made by the
		// repeating loop keep the hit check.
		return new HomingProjectile(projectile, duration, deltaX, deltaY, owner);
	}

	@Override
	public Action copy() {
		return copyInterval();
	}
}
