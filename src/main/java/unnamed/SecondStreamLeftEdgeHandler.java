/*
 * Clears bit 2, the left-edge bit, from the second stream's side flags when that bullet dies.
 */
package unnamed;

class SecondStreamLeftEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	SecondStreamLeftEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.secondSideFlags ^= 2;
	}
}
