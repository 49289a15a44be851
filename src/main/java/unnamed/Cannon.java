/*
 * Animated cannon sprite with scaled stats that shares one cached sprite sheet across all
 * instances. The static block enables that cache before any instance is built. The muzzle fields
 * turn each barrel's offset into a radius and an angle. setRaised swaps the looping animation
 * between sequence 1 when raised and sequence 0 when lowered.
 */
package unnamed;

import kxyfyh.yk.type.YKPointF;

public class Cannon extends AnimatedSprite {

	public static SpriteSheet cannonSheet = SpriteSheet.load((short) 8);

	static {
		cannonSheet.enableCache(GameGlobals.scale, GameGlobals.designScale);
	}

	public static YKPointF leftMuzzle = new YKPointF(GameGlobals.scaleX(-26), GameGlobals.scaleY(-38));
	public static YKPointF rightMuzzle = new YKPointF(GameGlobals.scaleX(26), GameGlobals.scaleY(-38));

	public static float leftMuzzleRadius = (float) Math.hypot(leftMuzzle.x, leftMuzzle.y);
	public static float rightMuzzleRadius = (float) Math.hypot(rightMuzzle.x, rightMuzzle.y);

	/**
	 * atan2 gives degrees in (-180, 180]. When both axes scale alike, the left muzzle at (-26,
	 * -38) comes out near -124 degrees and the right one near -56.
	 */
	public static float leftMuzzleAngle = (float) Math.toDegrees(Math.atan2(leftMuzzle.y, leftMuzzle.x));
	public static float rightMuzzleAngle = (float) Math.toDegrees(Math.atan2(rightMuzzle.y, rightMuzzle.x));

	public float attack;
	public float range;

	private boolean raised; /*-------炮是否升起------*/

	public int speed;
	public int rotateSpeed;

	public Cannon(int attack, int range, int speed, int rotateSpeed) {
		super(cannonSheet);

		this.attack = attack;
		// Only the range is multiplied by the scale; the attack is kept as given.
		this.range = range * GameGlobals.scale;

		this.speed = speed;
		this.rotateSpeed = rotateSpeed;
		// Starts raised, so that lowering it schedules the lowered animation.
		raised = true;
		setRaised(false);

	}

	public void setRaised(boolean r) {
		if (raised != r) {
			raised = r;
			// Tag 111 lets the new loop replace the old one instead of running beside it.
			this.unscheduleByTag(111);

			if (raised)
				this.scheduleWithTag(SpeedAction.create(AnimateAction.create(1, -1), 2.0f),
						111);
			else
				this.scheduleWithTag(SpeedAction.create(AnimateAction.create(0, -1), 2.0f),
						111);
		}
	}
}
