/*
 * Clears bit 8, the top-edge bit, from the second stream's side flags when that bullet dies.
 */
package unnamed;

class SecondStreamTopEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	SecondStreamTopEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.secondSideFlags ^= 8;
	}
}
