/*
 * Callback told when an AudioPlayer finishes playing its clip.
 */
package unnamed;

public interface CompletionListener {

	void onCompletion(AudioPlayer player);
	
}
