package unnamed;

class BulletScoreListener implements EnemyHandler {

	final GameScene owner;

	BulletScoreListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor node) {
		// Adds points and drops the bullet from the pool, which isDone checks.
		owner.score += node.config.points;
		owner.bullets.remove(node);
	}
}
