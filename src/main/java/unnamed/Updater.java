package unnamed;

/**
 * Something a Timer calls with the elapsed seconds.
 */
public interface Updater {

	/**
	 * dt is in seconds; a Timer passes all the time built up since the last call.
	 */
	void update(float dt);
}
