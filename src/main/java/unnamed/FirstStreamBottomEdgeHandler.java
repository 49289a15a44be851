/*
 * Clears bit 4, the bottom-edge bit, from the first stream's side flags when that bullet dies.
 */
package unnamed;

class FirstStreamBottomEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	FirstStreamBottomEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.firstSideFlags ^= 4;
	}
}
