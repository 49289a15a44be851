package unnamed;

import java.util.HashMap;
import java.util.Vector;

/**
 * An enemy flying at the city. It ends when its hit points run out or when it reaches the city;
 * only reaching the city calls the city hit listeners, and every end calls the death listeners.
 */
public class BulletActor extends AnimatedSprite implements Callback {

	// Enemy types 1 to 5 as EnemySpawner names them.
	static HashMap configs = new HashMap();
	// Effects: sequence 1 is the explosion, sequence 3 the muzzle flash.
	static SpriteSheet bulletTexture = SpriteSheet.load((short) 6);

	static {
		// The arguments are sheet, hit points, speed, bar cost, points and fire sequence. For
		// example, type 1 has 210 hit points and fires sequence 1.
		configs.put(1, new BulletConfig(7, 210, 35, 2000, 200, 1));
		configs.put(2, new BulletConfig(9, 70, 50, 1000, 100, -1));
		configs.put(3, new BulletConfig(10, 35, 80, 800, 80, -1));
		configs.put(4, new BulletConfig(11, 140, 40, 1500, 150, 1));
		configs.put(5, new BulletConfig(12, 350, 30, 2500, 300, 1));
	}

	BulletConfig config;
	float hitPoints;
	boolean expired;
	Vector cityHitListeners = new Vector();
	Vector deathListeners = new Vector();

	public BulletActor(BulletConfig config) {
		super(SpriteSheet.load(config.sheetId));
		this.config = config;
		// This is a copy, so damage to one actor leaves the shared config unchanged.
		this.hitPoints = config.hitPoints;
	}

	public void addCityHitListener(EnemyVisitor listener) {
		cityHitListeners.add(listener);
	}

	public void addDeathListener(EnemyHandler listener) {
		deathListeners.add(listener);
	}

	/**
	 * Starts at (x, y) facing the target and flies there at the config's speed. Runs once the actor
	 * is in the world, since a firing enemy's first volley is placed in its parent.
	 */
	public void launchTo(float x, float y, float targetX, float targetY) {
		setTranslation(x, y);
		// Rotation 0 faces up.
		setRotation((float) Math.toDegrees(Math.atan2(targetY - y, targetX - x)) + 90);
		// Enemies without a fire sequence just loop sequence 0.
		schedule(config.fireSequence < 0 ? AnimateAction.create(0, -1) : new FireRingAction(this));
		// For example, 300 units at speed 35 and scale 1 take about 8.6 seconds.
		float seconds = (float) Math.hypot(targetX - x, targetY - y) / (config.speed * GameGlobals.scale);
		schedule(Sequence.create(MoveBy.create(seconds, targetX, targetY), CallbackAction.create(this)));
	}

	public boolean isExpired() {
		return expired;
	}

	/**
	 * Adds delta to the hit points. At 0 the actor is expired at once, but it ends on its next step,
	 * so callers walking the enemy pool do not see it removed under them.
	 */
	public void update(float delta) {
		hitPoints += delta;
		// The expired check stops further damage below zero from scheduling a second end.
		if (hitPoints <= 0 && !expired) {
			expired = true;
			schedule(Sequence.create(Delay.create(0), CallbackAction.create(this)));
		}
	}

	public void refreshWorldMatrix() {
		getWorldMatrix();
	}

	/**
	 * Ends the actor: not yet expired means it has reached the city.
	 */
	@Override
	public void execute(Node sender) {
		// If expired is already set, the hit points ran out, so the city is not hit.
		if (!expired) {
			expired = true;
			for (Object listener : cityHitListeners) {
				((EnemyVisitor) listener).visit(this);
			}
		}
		AnimatedSprite explosion = new AnimatedSprite(bulletTexture);
		explosion.setTranslation(getTranslationX(), getTranslationY());
		getParent().addChild(explosion, 2f);
		explosion.schedule(Sequence.create(AnimateAction.create(1, 0), RemoveFromParent.create(true)));
		SoundEffectManager.getInstance().play((short) 5);
		for (Object listener : deathListeners) {
			((EnemyHandler) listener).handle(this);
		}
		// The actor is removed last, since the explosion and listeners above still use its parent.
		getParent().removeChild(this, true);
	}
}
