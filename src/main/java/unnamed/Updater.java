package unnamed;

/**
 * Something a Timer2 calls with the elapsed seconds.
 */
public interface Updater {

	void update(float dt);
}
