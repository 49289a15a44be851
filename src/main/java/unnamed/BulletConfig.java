package unnamed;

/**
 * One enemy type: its sprite sheet, hit points, speed in design units per second, what an impact
 * costs the city bar, the points it is worth, and its fire sequence (-1 for none).
 */
class BulletConfig {
	final short sheetId;
	final float hitPoints;
	final float speed;
	final float barCost;
	final int points;
	final int fireSequence;

	BulletConfig(int sheetId, float hitPoints, float speed, float barCost, int points, int fireSequence) {
		// This is narrowed to short for SpriteSheet.load, so sheet ids must fit in a short.
		this.sheetId = (short) sheetId;
		this.hitPoints = hitPoints;
		this.speed = speed;
		this.barCost = barCost;
		this.points = points;
		this.fireSequence = fireSequence;
	}
}
