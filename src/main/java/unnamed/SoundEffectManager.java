package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

/**
 * Singleton that plays the short sound effects data/e<id>.ogg from the assets, only while effects
 * are on; the on/off choice is saved next to the music one.
 */
public class SoundEffectManager {

	private static SoundEffectManager instance;

	private SoundPool pool;
	private HashMap sounds;
	private Vector streams;
	private boolean effectOn;
	private boolean paused;

	private SoundEffectManager() {
		// At most 8 effects play at once; beyond that, SoundPool stops one to make room.
		pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		sounds = new HashMap();
		streams = new Vector();
		// Effects default to on when no preference has been stored.
		effectOn = GameGlobals.context.getSharedPreferences("yk_music", Context.MODE_PRIVATE).getBoolean("effect", true);
	}

	public static SoundEffectManager getInstance() {
		if (instance == null) {
			instance = new SoundEffectManager();
		}
		return instance;
	}

	public void load(short... ids) {
		for (short id : ids) {
			try {
				AssetFileDescriptor fd = GameGlobals.context.getAssets().openFd("data/e" + id + ".ogg");
				// Keyed by the boxed short id, so lookups must pass a short, as playSound does. An
				// int key would miss.
				sounds.put(id, pool.load(fd, 1));
				fd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void unloadAll() {
		for (Object sound : sounds.values()) {
			pool.unload((Integer) sound);
		}
		sounds.clear();
	}

	public void play(short id) {
		playSound(id, 0);
	}

	/**
	 * A loop of -1 repeats until stopSound; returns the stream id, 0 when nothing plays.
	 */
	public int playSound(short id, int loop) {
		Integer sound = (Integer) sounds.get(id);
		if (!effectOn || sound == null) {
			return 0;
		}
		// Full volume on both sides, priority 1, normal rate.
		int stream = pool.play(sound, 1, 1, 1, loop, 1);
		streams.add(stream);
		return stream;
	}

	public void stopSound(int streamId) {
		pool.stop(streamId);
		streams.remove((Integer) streamId);
	}

	public void stop() {
		for (Object stream : streams) {
			pool.stop((Integer) stream);
		}
		streams.clear();
	}

	public void pause() {
		pool.autoPause();
		paused = true;
	}

	public boolean isPaused() {
		return paused;
	}

	public void resume() {
		pool.autoResume();
		paused = false;
	}

	public void reset() {
		stop();
		paused = false;
	}

	public boolean isEffectOn() {
		return effectOn;
	}

	public void setEffectOn(boolean on) {
		effectOn = on;
		// commit writes at once, so the choice survives even if the process ends right after.
		GameGlobals.context.getSharedPreferences("yk_music", Context.MODE_PRIVATE).edit().putBoolean("effect", on).commit();
	}
}
