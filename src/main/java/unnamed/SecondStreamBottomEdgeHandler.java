/*
 * Clears bit 4, the bottom-edge bit, from the second stream's side flags when that bullet dies.
 */
package unnamed;

class SecondStreamBottomEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	SecondStreamBottomEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.secondSideFlags ^= 4;
	}
}
