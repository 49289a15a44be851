/*
 * Clears bit 1, the right-edge bit, from the third stream's side flags when that bullet dies.
 */
package unnamed;

class ThirdStreamRightEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	ThirdStreamRightEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.thirdSideFlags ^= 1;
	}
}
