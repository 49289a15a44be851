package unnamed;

class BannerShowCallback implements PreparedListener {

	final GameScene owner;

	BannerShowCallback(GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepared(AudioPlayer player) {
		// Background music loops until released in onDetach.
		player.setLooping(true);
		player.play();
	}
}
