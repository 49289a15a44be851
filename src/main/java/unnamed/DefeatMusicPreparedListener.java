package unnamed;

class DefeatMusicPreparedListener implements PreparedListener {

	final GameScene owner;

	DefeatMusicPreparedListener(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepared(AudioPlayer player) {
		// Defeat music plays once and does not loop.
		player.setLooping(false);
		// Play only after prepare finishes, which is when this callback runs.
		player.play();
	}
}
