package unnamed;

/**
 * Receives playback events from AnimatedSprite.
 */
public interface FrameListener {

	/** Called when a sequence starts playing. */
	void onSequenceStart(int sequence);
	
	/** Called when the frame changes. */
	void onFrameChange(int sequence, int frame);
	
}
