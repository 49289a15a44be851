/*
 * Clears bit 1, the right-edge bit, from the first stream's side flags when that bullet dies.
 */
package unnamed;

class FirstStreamRightEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	FirstStreamRightEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.firstSideFlags ^= 1;
	}
}
