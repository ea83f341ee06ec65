/*
 * Keeps one process-wide music player bound to the application context. load creates the looping
 * track only when none is held, and starts it unless paused is set, so a pause made before loading
 * still holds. release frees just the MediaPlayer and keeps the instance and its paused flag, so a
 * later load rebuilds it. getInstance returns null until init has run.
 */
package dk.lantevik.aircontrol.sounds;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.privemex.aircontrol2.R;

/**
 * The game's music. release() frees the media player but keeps this player, which loads the
 * track again when asked.
 */
public final class MusicPlayer {
	private static MusicPlayer instance;

	private final Context context;
	private MediaPlayer player;
	private boolean paused;

	private MusicPlayer(Context context) {
		this.context = context;
	}

	public static void init(Activity activity) {
		if (instance == null) {
			// The application context outlives the activity, so the singleton keeps no activity
			// alive.
			instance = new MusicPlayer(activity.getApplicationContext());
		}
	}

	public static MusicPlayer getInstance() {
		return instance;
	}

	public static Uri getTrack(Context context) {
		return Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.music);
	}

	/** Loads the track, and plays it unless paused. */
	public synchronized void load() {
		if (player == null) {
			// MediaPlayer.create returns null if it cannot prepare the track; player then stays
			// null and the next load tries again.
			player = MediaPlayer.create(context, getTrack(context));
			if (player != null) {
				player.setLooping(true);
				if (!paused) {
					player.start();
				}
			}
		}
	}

	public synchronized void pause() {
		paused = true;
		// Checking isPlaying avoids calling pause on a player that was never started.
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public synchronized void resume() {
		paused = false;
		if (player != null) {
			// Starts playback even if load held it back because of an earlier pause.
			player.start();
		}
	}

	/** Another activity takes the screen. */
	public void pauseForActivity() {
		pause();
	}

	public static void release() {
		if (instance != null) {
			instance.releasePlayer();
		}
	}

	private synchronized void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
