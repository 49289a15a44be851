/*
 * Once the level-select music player is prepared, sets it to loop and starts playback.
 */
package unnamed;

class MenuMusicPreparedListener implements PreparedListener {
	
	final LevelSelectLayer owner ;
	
	MenuMusicPreparedListener(LevelSelectLayer owner) {
		this.owner = owner ;
	}

	@Override
	public void onPrepared(AudioPlayer player) {
		player.setLooping(true) ;
		player.play() ;
	}
}
