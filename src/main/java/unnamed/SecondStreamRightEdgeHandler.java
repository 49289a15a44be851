/*
 * Clears bit 1, the right-edge bit, from the second stream's side flags when that bullet dies.
 */
package unnamed;

class SecondStreamRightEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	SecondStreamRightEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.secondSideFlags ^= 1;
	}
}
