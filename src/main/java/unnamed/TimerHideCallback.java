package unnamed;

class TimerHideCallback implements PreparedListener {

	final GameScene owner;

	TimerHideCallback(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepared(AudioPlayer player) {
		// Bonus music plays once and does not loop.
		player.setLooping(false);
		player.play();
	}
}
