package unnamed;

/**
 * An updater that a node runs on its own timer while the node is attached.
 */
public interface Listener extends Updater {
}
