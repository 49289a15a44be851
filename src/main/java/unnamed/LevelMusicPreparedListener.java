/*
 * Once the level music is prepared, it plays on a loop.
 */
package unnamed;

class LevelMusicPreparedListener implements PreparedListener {

	final GameScene owner;

	LevelMusicPreparedListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepared(AudioPlayer player) {
		player.setLooping(true);
		player.play();
	}
}
