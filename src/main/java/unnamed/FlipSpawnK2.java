package unnamed;

class FlipSpawnK2 implements EnemyHandler {

	final EnemySpawner owner;

	FlipSpawnK2(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Toggles the left-edge bit. Each bullet dies once, so each bit clears once.
		owner.thirdSideFlags ^= 2;
	}
}
