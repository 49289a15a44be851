package unnamed;

class FlipSpawnI8 implements EnemyHandler {

	final EnemySpawner owner;

	FlipSpawnI8(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Toggles the top-edge bit. Each bullet dies once, so each bit clears once.
		owner.firstSideFlags ^= 8;
	}
}
