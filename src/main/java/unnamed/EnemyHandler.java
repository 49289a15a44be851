/*
 * Callback contract that takes one enemy actor at a time.
 */
package unnamed;

public interface EnemyHandler {
	public abstract void handle(BulletActor enemy);

}
