/*
 * Wraps an Android MediaPlayer around one numbered clip. The clip is read either from a downloaded
 * directory or from packaged assets, depending on the global asset source. The enabled flag gates
 * play, and setEnabled starts or pauses playback as soon as the flag flips. The player's prepared
 * callback sets the prepared flag and notifies any listener, and a listener attached after that is
 * notified immediately. release frees the player, closes any asset descriptor and clears the
 * prepared flag.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

final class MediaAudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, AudioPlayer {
	
	private MediaPlayer player;
	/**
	 * Set only on the packaged-asset path so release can close it; it stays null for downloaded
	 * files.
	 */
	private AssetFileDescriptor assetFd;
	private boolean enabled;
	private CompletionListener completionListener;
	private PreparedListener preparedListener;
	/**
	 * Set by the player's prepared callback and cleared by release. prepare does nothing while it
	 * is true.
	 */
	private boolean prepared;
	
	public MediaAudioPlayer(Context context, int id, boolean enabled) {
		this.enabled = enabled;
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnCompletionListener(this);
		player.setOnPreparedListener(this);
		try {
			// Downloaded clips are played from a file path under the source directory. Otherwise
			// the clip is opened from packaged assets by descriptor, offset and length.
			if (GameGlobals.assetSource instanceof DownloadStreamSource) {
				File directory = ((DownloadStreamSource)GameGlobals.assetSource).getDirectory();
				((DownloadStreamSource)GameGlobals.assetSource).resolveFile("data/e" + id + ".ogg");
				player.setDataSource(new File(directory, "data/e" + id + ".ogg").toString());
			}
			else {
				assetFd = context.getAssets().openFd("data/e" + id + ".ogg");
				player.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
			}
		}
		catch (IOException exception) {
			exception.printStackTrace();
		}
	}
	
	@Override
	public final void play() {
		// Does nothing while disabled or already playing. Any exception thrown by start is
		// discarded.
		if (isEnabled() && !player.isPlaying()) {
			try {
				player.start();
			}
			catch (Exception e) { }
		}
	}
	
	@Override
	public final void setOnPreparedListener(PreparedListener listener) {
		preparedListener = listener;
		// A listener added after preparation is called right away, because the prepared callback
		// has already fired.
		if (prepared) {
			preparedListener.onPrepared(this);
		}
	}

	@Override
	public final void setLooping(boolean looping) {
		player.setLooping(looping);
	}
	
	@Override
	public final void pause() {
		if (player.isPlaying()) {
			player.pause();
		}
	}
	
	@Override
	public final void setEnabled(boolean enabled) {
		// Acts only when the flag actually changes: enabling starts playback and disabling pauses
		// it.
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (this.enabled) play();
			else pause();
		}
	}
	
	@Override
	public final void prepare() {
		if (!prepared) {
			try {
				player.prepare();
			}
			catch (IOException exception) {
				exception.printStackTrace();
			}
		}
	}
	
	@Override
	public final boolean isPlaying() {
		return player.isPlaying();
	}
	
	@Override
	public final void release() {
		// The player is released before the descriptor that backs its data source is closed.
		player.release();
		if (assetFd != null) {
			try {
				assetFd.close();
			}
			catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// Clearing the flag stops a later listener from being told this player is ready.
		prepared = false;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (completionListener != null) {
			completionListener.onCompletion(this);
		}
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		// The flag is set before notifying, so a listener that calls back into this player sees it
		// as prepared.
		prepared = true;
		if (preparedListener != null) {
			preparedListener.onPrepared(this);
		}
	}
}
