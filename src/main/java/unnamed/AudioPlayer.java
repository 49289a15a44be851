/*
 * Playback controls for one audio clip: preparation, looping, an enable switch and release.
 */
package unnamed;

public interface AudioPlayer {

	void play();
	void setOnPreparedListener(PreparedListener listener);
	void setLooping(boolean looping);
	void pause();
	void setEnabled(boolean enabled);
	void prepare();
	boolean isPlaying();
	void release();
}
