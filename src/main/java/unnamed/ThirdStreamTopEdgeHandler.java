/*
 * Clears bit 8, the top-edge bit, from the third stream's side flags when that bullet dies.
 */
package unnamed;

class ThirdStreamTopEdgeHandler implements EnemyHandler {

	final EnemySpawner owner;

	ThirdStreamTopEdgeHandler(EnemySpawner owner) {
		this.owner = owner;
	}

	@Override
	public void handle(BulletActor enemy) {
		owner.thirdSideFlags ^= 8;
	}
}
