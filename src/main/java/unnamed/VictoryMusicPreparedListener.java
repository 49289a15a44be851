/*
 * Once the victory music is prepared, it plays once without looping.
 */
package unnamed;

class VictoryMusicPreparedListener implements PreparedListener {

	final GameScene owner;

	VictoryMusicPreparedListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepared(AudioPlayer player) {
		player.setLooping(false);
		player.play();
	}
}
