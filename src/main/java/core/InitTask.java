/*
 * Runs the highscore preference init in the background and lets other code wait for it through a
 * static latch, which each new InitTask replaces.
 */
package core;

import android.app.Activity;
import android.content.Context;

import dk.lantevik.highscore.HighscorePreferenceManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The init work of the game view, run beside the rest of its set-up.
 */
public final class InitTask extends ActivityAsyncTask {
	private static volatile CountDownLatch done = new CountDownLatch(1);

	/** The context is the application's; the init work needs none beyond the settings. */
	public InitTask(Activity activity, Context context) {
		attachActivity(activity);
		done = new CountDownLatch(1);
	}

	@Override
	protected void doInBackground() {
		try {
			HighscorePreferenceManager.init();
		} finally {
			// Counted down in finally, so waiters are released even when the init throws.
			done.countDown();
		}
	}

	/** Waits for the latest init work; true when it is done. */
	static boolean await(long timeoutMs) throws InterruptedException {
		// Returns false when the timeout passes first; with 500 ms and the init still running, the
		// result is false.
		return done.await(timeoutMs, TimeUnit.MILLISECONDS);
	}
}
