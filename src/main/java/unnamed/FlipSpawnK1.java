package unnamed;

class FlipSpawnK1 implements EnemyHandler {

	final EnemySpawner owner;

	FlipSpawnK1(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Toggles the right-edge bit. Each bullet dies once, so each bit clears once.
		owner.thirdSideFlags ^= 1;
	}
}
