package unnamed;

import kxyfyh.yk.type.YKPointF;

public class Cannon extends AnimatedSprite {

	public static SpriteSheet sprite2 = SpriteSheet.load((short) 8);

	static {
		sprite2.enableCache(GameGlobals.scale, GameGlobals.designScale);
	}

	/**
	 * Muzzle offsets are stored in polar form too, so they can be rotated with the cannon; the two
	 * muzzles mirror each other about the y axis.
	 */
	public static YKPointF leftMuzzle = new YKPointF(GameGlobals.scaleX(-26), GameGlobals.scaleY(-38));
	public static YKPointF rightMuzzle = new YKPointF(GameGlobals.scaleX(26), GameGlobals.scaleY(-38));

	public static float leftMuzzleRadius = (float) Math.hypot(leftMuzzle.x, leftMuzzle.y);
	public static float rightMuzzleRadius = (float) Math.hypot(rightMuzzle.x, rightMuzzle.y);

	public static float leftMuzzleAngle = (float) Math.toDegrees(Math.atan2(leftMuzzle.y, leftMuzzle.x));
	public static float rightMuzzleAngle = (float) Math.toDegrees(Math.atan2(rightMuzzle.y, rightMuzzle.x));

	public float posX;
	public float posY;

	private boolean raised; /*-------炮是否升起------*/

	public int level;
	public int cost;

	public Cannon(int cellX, int cellY, int level, int cost) {
		super(sprite2);

		this.posX = cellX;
		// Only Y is multiplied by the scale; X is kept as given.
		this.posY = cellY * GameGlobals.scale;

		this.level = level;
		this.cost = cost;
		// Starts raised, so that lowering it schedules the lowered animation.
		raised = true;
		setRaised(false);

	}

	public void setRaised(boolean r) {
		// The check skips rescheduling the animation when the state does not change.
		if (raised != r) {
			raised = r;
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
