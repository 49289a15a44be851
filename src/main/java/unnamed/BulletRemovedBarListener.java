package unnamed;

class BulletRemovedBarListener implements EnemyVisitor {

	final GameScene owner;

	BulletRemovedBarListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void visit(BulletActor node) {
		// 游戏进度等于减去敌人进度
		owner.progressBar.addValue(-node.config.barCost);
	}
}
