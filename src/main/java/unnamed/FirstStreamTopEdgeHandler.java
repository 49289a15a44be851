/*
 * Clears bit 8, the top-edge bit, from the first stream's side flags when that bullet dies.
 */
package unnamed;

class FirstStreamTopEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	FirstStreamTopEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.firstSideFlags ^= 8;
	}
}
