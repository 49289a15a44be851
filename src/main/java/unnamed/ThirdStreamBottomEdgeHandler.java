/*
 * Clears bit 4, the bottom-edge bit, from the third stream's side flags when that bullet dies.
 */
package unnamed;

class ThirdStreamBottomEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	ThirdStreamBottomEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.thirdSideFlags ^= 4;
	}
}
