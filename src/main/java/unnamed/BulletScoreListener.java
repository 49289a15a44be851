/*
 * Runs when a bullet dies: adds its points to the scene score and drops it from the pool that
 * EnemySpawner.isDone waits to see empty.
 */
package unnamed;

class BulletScoreListener implements EnemyHandler {

	final GameScene owner;

	BulletScoreListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.score += enemy.config.points;
		owner.bullets.remove(enemy);
	}
}
