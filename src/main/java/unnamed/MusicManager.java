/*
 * Process-wide cache of audio players keyed by objects the caller chooses. A music on/off switch
 * is saved in shared preferences and applied to every cached player. getInstance creates the
 * single instance on first use. pauseAll records which players it paused, so resumeAll restarts
 * only those players.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Vector;

public class MusicManager {
	
	private HashMap players;
	private Vector pausedPlayers;
	private boolean musicOn;
	
	private static MusicManager instance;
	
	private MusicManager() {
		players = new HashMap();
		pausedPlayers = new Vector();
		// Defaults to on when no value has been saved.
		musicOn = GameGlobals.context.getSharedPreferences("yk_music", Context.MODE_PRIVATE).getBoolean("open", true);
	}
	
	public static MusicManager getInstance() {
		if (instance == null) {
			instance = new MusicManager();
		}
		return instance;
	}
	
	/**
	 * Creates at most one player per key under the instance lock. A later call with the same key
	 * returns the cached player and ignores the context and id.
	 */
	public AudioPlayer getPlayer(Object key, Context context, int id) {
		synchronized (this) {
			AudioPlayer player = (AudioPlayer)players.get(key);
			if (player == null) {
				player = new MediaAudioPlayer(context, id, musicOn);
				players.put(key, player);
			}
			return player;
		}
	}
	
	/**
	 * The entry is removed before release, so the key no longer maps to a released player.
	 */
	public void releasePlayer(Object key) {
		AudioPlayer player = (AudioPlayer)players.remove(key);
		if (player != null) {
			player.release();
		}
	}
	
	public void setMusicOn(boolean on) {
		if (musicOn != on) {
			musicOn = on;
			GameGlobals.context.getSharedPreferences("yk_music", Context.MODE_PRIVATE).edit().putBoolean("open", on).commit();
			// Each cached player starts or pauses at once through setEnabled.
			for (Object key : players.keySet()) {
				((AudioPlayer)players.get(key)).setEnabled(on);
			}
		}
	}
	
	public void pauseAll() {
		for (Object key : players.keySet()) {
			AudioPlayer player = ((AudioPlayer)players.get(key));
			if (player.isPlaying()) {
				player.pause();
				// Only players that were playing are recorded, so resumeAll leaves the others
				// alone.
				pausedPlayers.add(player);
			}
		}
	}
	
	public void resumeAll() {
		// Plays the front entry and drops it until the list is empty. play still does nothing for
		// a player that is disabled.
		while (pausedPlayers.size() > 0) {
			((AudioPlayer)pausedPlayers.get(0)).play();
			pausedPlayers.remove(0);
		}
	}
	
	public boolean isMusicOn() {
		return musicOn;
	}
}
