/*
 * Clears bit 4, the bottom-edge bit, from the fourth stream's side flags when that bullet dies.
 */
package unnamed;

class FourthStreamBottomEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	FourthStreamBottomEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.fourthSideFlags ^= 4;
	}
}
