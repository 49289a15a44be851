package unnamed;

public interface EnemyVisitor {

	/**
	 * Called with an enemy actor when it reaches the city.
	 */
	public abstract void visit(BulletActor enemy);
}
