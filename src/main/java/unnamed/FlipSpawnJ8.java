package unnamed;

class FlipSpawnJ8 implements EnemyHandler {

	final EnemySpawner owner;

	FlipSpawnJ8(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Toggles the top-edge bit. Each bullet dies once, so each bit clears once.
		owner.secondSideFlags ^= 8;
	}
}
