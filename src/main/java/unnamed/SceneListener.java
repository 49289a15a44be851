package unnamed;

/**
 * Told when the game view pauses and resumes.
 */
public interface SceneListener {

	/**
	 * Called when the view pauses; onResume follows when it comes back.
	 */
	void onPause();

	void onResume();
}
