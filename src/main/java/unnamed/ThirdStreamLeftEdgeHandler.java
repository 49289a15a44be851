/*
 * Clears bit 2, the left-edge bit, from the third stream's side flags when that bullet dies.
 */
package unnamed;

class ThirdStreamLeftEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	ThirdStreamLeftEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.thirdSideFlags ^= 2;
	}
}
