/*
 * Shrinks the city bar by a bullet's barCost when that bullet reaches the city. A large enough
 * cost starts the defeat.
 */
package unnamed;

class BulletRemovedBarListener implements EnemyVisitor {

	final GameScene owner;

	BulletRemovedBarListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void visit(BulletActor enemy) {
		// 游戏进度等于减去敌人进度
		owner.progressBar.addValue(-enemy.config.barCost);
	}
}
