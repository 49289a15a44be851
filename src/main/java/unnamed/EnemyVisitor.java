package unnamed;

public interface EnemyVisitor {

	/**
	 * Called with each enemy actor when a visitor walks over the enemy list.
	 */
	public abstract void visit(BulletActor enemy);
}
