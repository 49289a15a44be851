package unnamed;

class FlipSpawnJ1 implements EnemyHandler {

	final EnemySpawner owner;

	FlipSpawnJ1(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Toggles the right-edge bit. Each bullet dies once, so each bit clears once.
		owner.secondSideFlags ^= 1;
	}
}
