/*
 * Once the result music's player is prepared, plays it a single time without looping.
 */
package unnamed;

class ResultMusicPreparedListener implements PreparedListener {
	final FloatingAdScene scene;
	
	ResultMusicPreparedListener(FloatingAdScene scene) {
		super();
		this.scene = scene;
	}
	@Override
	public void onPrepared(AudioPlayer player) {
		player.setLooping(false);
		player.play();
	}
}
