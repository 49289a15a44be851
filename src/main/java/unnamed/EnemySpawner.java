/*
 * Drives the enemy waves as an action scheduled on GameScene. There are up to four streams. Each
 * stream is a count of waves, and a wave is one bullet launched from each screen edge. Each stream
 * keeps a byte of side flags: -1 means locked, and 15 means a wave is in flight. Each edge's death
 * handler XORs away its own bit, so 0 means the stream may launch its next wave. A stream unlocks
 * the next one once half its waves are spent. startWithTarget sets the counts from the scene mode,
 * and isDone ends the level.
 */
package unnamed;

class EnemySpawner extends Action {

	/**
	 * Each stream has a total and a remaining wave count. The total is only used to find the
	 * half-way point that unlocks the next stream.
	 */
	int fourthWaveTotal;
	int fourthWavesLeft;
	int thirdWaveTotal;
	int thirdWavesLeft;
	int secondWaveTotal;
	int secondWavesLeft;
	int firstWaveTotal;
	int firstWavesLeft;

	/**
	 * Flag bits by edge: 8 is top, 4 is bottom, 2 is left, 1 is right. The value 15 is all four
	 * edges pending.
	 */
	byte firstSideFlags;
	byte secondSideFlags;
	byte thirdSideFlags;
	byte fourthSideFlags;

	final GameScene owner;

	EnemySpawner(GameScene owner) {
		this.owner = owner;
	}

	// 每个标志位对应一侧的子弹，四侧都结束后才生成下一波
	@Override
	public void step(float dt) {
		// Streams are checked in order within one step. A stream unlocked here can therefore
		// launch its first wave in the same step.
		if (firstSideFlags == 0 && firstWavesLeft > 0) {
			firstSideFlags = 15;
			// The first stream picks type 3 or 2 for each bullet, by whether nextRandom(2) returns
			// 0. Bullets start at a random x on the top edge, then the bottom edge, then at a
			// random y on the left and right edges.
			owner.spawnBullet(GameGlobals.nextRandom(2) == 0 ? 3 : 2, GameGlobals
					.nextRandom((int) owner.world.getWidth()), 0f)
					.addDeathListener(new FirstStreamTopEdgeHandler(this));
			owner.spawnBullet(GameGlobals.nextRandom(2) == 0 ? 3 : 2, GameGlobals
					.nextRandom((int) owner.world.getWidth()), owner.world
					.getHeight()).addDeathListener(new FirstStreamBottomEdgeHandler(this));
			owner.spawnBullet(GameGlobals.nextRandom(2) == 0 ? 3 : 2, 0,
					GameGlobals.nextRandom((int) owner.world.getHeight()))
					.addDeathListener(new FirstStreamLeftEdgeHandler(this));
			owner.spawnBullet(GameGlobals.nextRandom(2) == 0 ? 3 : 2, owner.world
					.getWidth(), GameGlobals.nextRandom((int) owner.world
					.getHeight())).addDeathListener(new FirstStreamRightEdgeHandler(this));
			firstWavesLeft--;
			// The next stream unlocks once this stream's remaining waves fall to half its total or
			// below. With firstWaveTotal 6 that happens after 3 waves.
			if (secondSideFlags == -1 && firstWavesLeft <= (firstWaveTotal/2)) {
				secondSideFlags = 0;
			}
		}

		if (secondSideFlags == 0 && secondWavesLeft > 0) {
			secondSideFlags = 15;
			// The second, third and fourth streams use the fixed types 4, 1 and 5.
			owner.spawnBullet(4, GameGlobals
					.nextRandom((int) owner.world.getWidth()), 0f)
					.addDeathListener(new SecondStreamTopEdgeHandler(this));
			owner.spawnBullet(4, GameGlobals
					.nextRandom((int) owner.world.getWidth()), owner.world
					.getHeight()).addDeathListener(new SecondStreamBottomEdgeHandler(this));
			owner.spawnBullet(4, 0,
					GameGlobals.nextRandom((int) owner.world.getHeight()))
					.addDeathListener(new SecondStreamLeftEdgeHandler(this));
			owner.spawnBullet(4, owner.world
					.getWidth(), GameGlobals.nextRandom((int) owner.world
					.getHeight())).addDeathListener(new SecondStreamRightEdgeHandler(this));
			secondWavesLeft--;
			// Example: with secondWaveTotal 9, the third stream unlocks once secondWavesLeft is 4
			// or lower, that is after 5 waves.
			if (thirdSideFlags == -1 && secondWavesLeft <= (secondWaveTotal/2)) {
				thirdSideFlags = 0;
			}
		}

		if (thirdSideFlags == 0 && thirdWavesLeft > 0) {
			thirdSideFlags = 15;
			owner.spawnBullet(1, GameGlobals
					.nextRandom((int) owner.world.getWidth()), 0f)
					.addDeathListener(new ThirdStreamTopEdgeHandler(this));
			owner.spawnBullet(1, GameGlobals
					.nextRandom((int) owner.world.getWidth()), owner.world
					.getHeight()).addDeathListener(new ThirdStreamBottomEdgeHandler(this));
			owner.spawnBullet(1, 0,
					GameGlobals.nextRandom((int) owner.world.getHeight()))
					.addDeathListener(new ThirdStreamLeftEdgeHandler(this));
			owner.spawnBullet(1, owner.world
					.getWidth(), GameGlobals.nextRandom((int) owner.world
					.getHeight())).addDeathListener(new ThirdStreamRightEdgeHandler(this));
			thirdWavesLeft--;
			if (fourthSideFlags == -1 && thirdWavesLeft <= (thirdWaveTotal/2)) {
				fourthSideFlags = 0;
			}
		}

		if (fourthSideFlags == 0 && fourthWavesLeft > 0) {
			fourthSideFlags = 15;
			owner.spawnBullet(5, GameGlobals
					.nextRandom((int) owner.world.getWidth()), 0f)
					.addDeathListener(new FourthStreamTopEdgeHandler(this));
			owner.spawnBullet(5, GameGlobals
					.nextRandom((int) owner.world.getWidth()), owner.world
					.getHeight()).addDeathListener(new FourthStreamBottomEdgeHandler(this));
			owner.spawnBullet(5, 0,
					GameGlobals.nextRandom((int) owner.world.getHeight()))
					.addDeathListener(new FourthStreamLeftEdgeHandler(this));
			owner.spawnBullet(5, owner.world
					.getWidth(), GameGlobals.nextRandom((int) owner.world
					.getHeight())).addDeathListener(new FourthStreamRightEdgeHandler(this));
			// The fourth stream has no later stream to unlock.
			fourthWavesLeft--;
		}
	}

	/**
	 * The switch falls through on purpose, so higher modes also fill every lower stream. For mode
	 * 5: fourth = 3 + 1*3 = 6, third = 3 + 3*3 = 12, second = first = 3 + 5*3 = 18 waves. For mode 0
	 * only the first and second streams get 3 each. Any other mode spawns nothing.
	 */
	@Override
	public void startWithTarget(Node node) {
		super.startWithTarget(node);

		switch (owner.mode) {
		case 4:
		case 5:
		case 6:
			fourthWavesLeft = fourthWaveTotal = 3 + (owner.mode - 4) * 3;
		case 2:
		case 3:
			thirdWavesLeft = thirdWaveTotal = 3 + (owner.mode - 2) * 3;
		case 0:
		case 1:
			secondWavesLeft = secondWaveTotal = 3 + (owner.mode) * 3;
			firstWavesLeft = firstWaveTotal = 3 + (owner.mode) * 3;
			break;
		default:
			break;
		}
		// Only the first stream starts open. A stream left at zero waves never spawns, even once
		// it is unlocked. In mode 0 this holds for the third and fourth streams.
		firstSideFlags = 0;
		secondSideFlags = -1;
		thirdSideFlags = -1;
		fourthSideFlags = -1;
	}

	@Override
	public boolean isDone() {
		// Both operands are evaluated. The pool empties as BulletScoreListener removes each dead
		// bullet, so the level ends only after the last bullet of the last wave has died.
		boolean ret = (firstWavesLeft + secondWavesLeft + thirdWavesLeft + fourthWavesLeft) == 0
				& owner.bullets.size() < 1;
		if (ret) {
			// The game-over call runs from inside isDone, on the check that finds the level
			// finished.
			owner.showGameOver();
		}
		return ret;
	}
}
