/*
 * Hook invoked with the node an action was started on.
 */
package unnamed;

public interface Callback {
	public abstract void execute(Node sender);
}
