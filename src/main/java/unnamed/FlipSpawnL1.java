package unnamed;

class FlipSpawnL1 implements EnemyHandler {

	final EnemySpawner owner;

	FlipSpawnL1(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Toggles the right-edge bit. Each bullet dies once, so each bit clears once.
		owner.fourthSideFlags ^= 1;
	}
}
