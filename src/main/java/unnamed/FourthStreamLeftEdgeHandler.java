/*
 * Clears bit 2, the left-edge bit, from the fourth stream's side flags when that bullet dies.
 */
package unnamed;

class FourthStreamLeftEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	FourthStreamLeftEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.fourthSideFlags ^= 2;
	}
}
