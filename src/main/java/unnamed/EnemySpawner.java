package unnamed;

class EnemySpawner extends Action {

	int maxH;
	int countH;
	int maxG;
	int countG;
	int maxF;
	int countF;
	int maxE;
	int countE;

	byte sideFlagsI;
	byte sideFlagsJ;
	byte sideFlagsK;
	byte sideFlagsL;

	final GameScene owner;

	EnemySpawner(GameScene owner) {
		this.owner = owner;
	}

	// 每个标志位对应一侧的子弹，四侧都结束后才生成下一波
	@Override
	public void step(float dt) {
		// The first stream starts unlocked at 0. Each wave spawns one bullet on each edge of the
		// world: top, bottom, left, right.
		if (sideFlagsI == 0 && countE > 0) {
			sideFlagsI = 15;
			owner.spawnBullet(GameGlobals.nextRandom(2) == 0 ? 3 : 2, GameGlobals
					.nextRandom((int) owner.world.getWidth()), 0f)
					.addDeathListener(new FlipSpawnI8(this));
			owner.spawnBullet(GameGlobals.nextRandom(2) == 0 ? 3 : 2, GameGlobals
					.nextRandom((int) owner.world.getWidth()), owner.world
					.getHeight()).addDeathListener(new FlipSpawnI4(this));
			owner.spawnBullet(GameGlobals.nextRandom(2) == 0 ? 3 : 2, 0,
					GameGlobals.nextRandom((int) owner.world.getHeight()))
					.addDeathListener(new FlipSpawnI2(this));
			owner.spawnBullet(GameGlobals.nextRandom(2) == 0 ? 3 : 2, owner.world
					.getWidth(), GameGlobals.nextRandom((int) owner.world
					.getHeight())).addDeathListener(new FlipSpawnI1(this));
			countE--;
			// The next stream unlocks once this stream's remaining waves fall to half its total or
			// below. With maxE 6 that happens after 3 waves.
			if (sideFlagsJ == -1 && countE <= (maxE/2)) {
				sideFlagsJ = 0;
			}
		}

		if (sideFlagsJ == 0 && countF > 0) {
			sideFlagsJ = 15;
			owner.spawnBullet(4, GameGlobals
					.nextRandom((int) owner.world.getWidth()), 0f)
					.addDeathListener(new FlipSpawnJ8(this));
			owner.spawnBullet(4, GameGlobals
					.nextRandom((int) owner.world.getWidth()), owner.world
					.getHeight()).addDeathListener(new FlipSpawnJ4(this));
			owner.spawnBullet(4, 0,
					GameGlobals.nextRandom((int) owner.world.getHeight()))
					.addDeathListener(new FlipSpawnJ2(this));
			owner.spawnBullet(4, owner.world
					.getWidth(), GameGlobals.nextRandom((int) owner.world
					.getHeight())).addDeathListener(new FlipSpawnJ1(this));
			countF--;
			if (sideFlagsK == -1 && countF <= (maxF/2)) {
				sideFlagsK = 0;
			}
		}

		if (sideFlagsK == 0 && countG > 0) {
			sideFlagsK = 15;
			owner.spawnBullet(1, GameGlobals
					.nextRandom((int) owner.world.getWidth()), 0f)
					.addDeathListener(new FlipSpawnK8(this));
			owner.spawnBullet(1, GameGlobals
					.nextRandom((int) owner.world.getWidth()), owner.world
					.getHeight()).addDeathListener(new FlipSpawnK4(this));
			owner.spawnBullet(1, 0,
					GameGlobals.nextRandom((int) owner.world.getHeight()))
					.addDeathListener(new FlipSpawnK2(this));
			owner.spawnBullet(1, owner.world
					.getWidth(), GameGlobals.nextRandom((int) owner.world
					.getHeight())).addDeathListener(new FlipSpawnK1(this));
			countG--;
			if (sideFlagsL == -1 && countG <= (maxG/2)) {
				sideFlagsL = 0;
			}
		}

		if (sideFlagsL == 0 && countH > 0) {
			sideFlagsL = 15;
			owner.spawnBullet(5, GameGlobals
					.nextRandom((int) owner.world.getWidth()), 0f)
					.addDeathListener(new FlipSpawnL8(this));
			owner.spawnBullet(5, GameGlobals
					.nextRandom((int) owner.world.getWidth()), owner.world
					.getHeight()).addDeathListener(new FlipSpawnL4(this));
			owner.spawnBullet(5, 0,
					GameGlobals.nextRandom((int) owner.world.getHeight()))
					.addDeathListener(new FlipSpawnL2(this));
			owner.spawnBullet(5, owner.world
					.getWidth(), GameGlobals.nextRandom((int) owner.world
					.getHeight())).addDeathListener(new FlipSpawnL1(this));
			countH--;
		}
	}

	/**
	 * The switch falls through on purpose, so higher modes also fill every lower stream. For mode
	 * 5: H = 3 + 1*3 = 6, G = 3 + 3*3 = 12, F = E = 3 + 5*3 = 18. For mode 0 only E and F get 3
	 * each. Any other mode spawns nothing.
	 */
	@Override
	public void startWithTarget(Node node) {
		super.startWithTarget(node);

		switch (owner.mode) {
		case 4:
		case 5:
		case 6:
			countH = maxH = 3 + (owner.mode - 4) * 3;
		case 2:
		case 3:
			countG = maxG = 3 + (owner.mode - 2) * 3;
		case 0:
		case 1:
			countF = maxF = 3 + (owner.mode) * 3;
			countE = maxE = 3 + (owner.mode) * 3;
			break;
		default:
			break;
		}
		sideFlagsI = 0;
		sideFlagsJ = -1;
		sideFlagsK = -1;
		sideFlagsL = -1;
	}

	@Override
	public boolean isDone() {
		// The non-short-circuit & evaluates both sides. The wave ends only when every wave counter
		// is zero and the bullet pool is empty, and it then calls the game-over path.
		boolean ret = (countE + countF + countG + countH) == 0
				& owner.bullets.size() < 1;
		if (ret) {
			owner.showGameOver();
		}
		return ret;
	}
}
