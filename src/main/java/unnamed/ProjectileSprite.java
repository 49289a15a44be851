/*
 * A projectile fired from the cannon. It starts at the given point and keeps moving along the
 * cannon's aim plus an offset angle. A forever-repeating HomingProjectile carries its motion and
 * hit checks, and a separate delayed removal caps its lifetime.
 */
package unnamed;

class ProjectileSprite extends SpriteNode {

	final GameScene owner;
	
	float damage;
    float hitRadius;

	public ProjectileSprite(GameScene owner,float x, float y, float offsetAngle, float speed,
			float delay, float hitRadius, float damage) {
		super(TextureCache.loadDefault(121));
		this.owner = owner;
		this.hitRadius = hitRadius;
		this.damage = damage;

		setTranslation(x, y);

		// Adding 270 modulo 360 maps the cannon rotation to the firing direction. For example, a
		// rotation of 90 gives 0.
		float absoluteAngle = ((owner.cannon.getRotation()) + 270f) % 360f;

		double rads = Math.toRadians(absoluteAngle + offsetAngle);

		// The drawn rotation is the travel angle plus 90 degrees.
		setRotation(absoluteAngle + offsetAngle + 90f);
		
		// Example: cannon rotation 0 gives 270 degrees. With offset 0, cos is 0 and sin is -1, so
		// each leg moves (0, -speed).
		float stepX = (float) (Math.cos(rads) * speed);
		float stepY = (float) (Math.sin(rads) * speed);

		// 录入事件碰撞检测
		schedule(Repeat.repeat(Loop.createLoop(new HomingProjectile(this,
				1F, stepX, stepY,owner), 0.1f), -1));
		// The projectile is removed after delay seconds, unless a hit removes it first.
		schedule(Sequence.create(Delay.create(delay), RemoveFromParent.create(true)));
	}
}
