/*
 * Clears bit 1, the right-edge bit, from the fourth stream's side flags when that bullet dies.
 */
package unnamed;

class FourthStreamRightEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	FourthStreamRightEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.fourthSideFlags ^= 1;
	}
}
