package unnamed;

class FlipSpawnK4 implements EnemyHandler {

	final EnemySpawner owner;

	FlipSpawnK4(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Toggles the bottom-edge bit. Each bullet dies once, so each bit clears once.
		owner.thirdSideFlags ^= 4;
	}
}
