/*
 * Clears bit 8, the top-edge bit, from the fourth stream's side flags when that bullet dies.
 */
package unnamed;

class FourthStreamTopEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	FourthStreamTopEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.fourthSideFlags ^= 8;
	}
}
