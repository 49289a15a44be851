/*
 * Callback told when an AudioPlayer is ready to play.
 */
package unnamed;

public interface PreparedListener {

	void onPrepared(AudioPlayer player);
	
}
