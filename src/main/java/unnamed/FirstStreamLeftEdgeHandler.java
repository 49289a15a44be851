/*
 * Clears bit 2, the left-edge bit, from the first stream's side flags when that bullet dies.
 */
package unnamed;

class FirstStreamLeftEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	FirstStreamLeftEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.firstSideFlags ^= 2;
	}
}
