package unnamed;

class FlipSpawnL8 implements EnemyHandler {

	final EnemySpawner owner;

	FlipSpawnL8(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Toggles the top-edge bit. Each bullet dies once, so each bit clears once.
		owner.fourthSideFlags ^= 8;
	}
}
