/*
 * Turret sprite that watches a shared list of enemies. It alternates between a scan task and a
 * lock-and-fire task, and each task schedules the other and unschedules itself. The quadrant picks
 * the facing angle and the pair of animation sequences. A soundId of -1 means no looping sound is
 * playing.
 */
package unnamed;

import java.util.Vector;

public class Turret extends AnimatedSprite {

	private static SpriteSheet anim;
	BulletActor target;
	int soundId;
	Vector enemies;
	int quadrant;

	float x;
	float y;

	float targetAngle;
	float range;

	int lockSequence;
	int scanSequence;

	static {
		anim = SpriteSheet.load((short) 5);
		anim.enableCache(GameGlobals.scale, GameGlobals.designScale);
	}

	public Turret(Vector enemies, int quadrant, float x, float y) {
		super(anim);
		soundId = -1;

		this.enemies = enemies;
		this.quadrant = quadrant;
		this.x = x;
		this.y = y;

		this.setTranslation(x, y);

		// Defaults used if quadrant is not 1 to 4; sequences then stay 0.
		targetAngle = 15;
		range = 150;

		switch (quadrant) {
		case 1:
			lockSequence = 0;
			scanSequence = 1;
			targetAngle = 270;
			break;
		case 2:
			lockSequence = 4;
			scanSequence = 5;
			targetAngle = 90;
			break;
		case 3:
			lockSequence = 6;
			scanSequence = 7;
			targetAngle = 180;
			break;
		case 4:
			lockSequence = 2;
			scanSequence = 3;
			targetAngle = 360;
			break;

		}

		// Scanning starts at once, so every turret begins with its scan animation.
		this.startScanning();
	}

	private void startScanning() {
		Action scan = new TurretScanTask(this);
		this.schedule(scan);
	}

}
