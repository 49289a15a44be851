package unnamed;

class FlipSpawnI1 implements EnemyHandler {

	final EnemySpawner owner;

	FlipSpawnI1(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Toggles the right-edge bit. Each bullet dies once, so each bit clears once.
		owner.firstSideFlags ^= 1;
	}
}
