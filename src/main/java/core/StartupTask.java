/*
 * Does its waiting in doInBackground and then always posts the callback, even after a timeout or
 * an interruption, which are only reported.
 */
package core;

import android.app.Activity;

/**
 * Waits at least minWaitMs, then for the init work for at most maxWaitMs, and posts the callback
 * to the UI thread.
 */
public final class StartupTask extends ActivityAsyncTask {
	private final long minWaitMs;
	private final long maxWaitMs;
	private final Runnable callback;

	public StartupTask(Activity activity, long minWaitMs, long maxWaitMs, Runnable callback) {
		attachActivity(activity);
		this.minWaitMs = minWaitMs;
		this.maxWaitMs = maxWaitMs;
		this.callback = callback;
	}

	@Override
	protected void doInBackground() {
		try {
			Thread.sleep(minWaitMs);
			// With a minimum of 1000 ms and a maximum of 5000 ms, the callback comes between 1 and
			// about 6 seconds after the start.
			if (!InitTask.await(maxWaitMs)) {
				ErrorReporter.report(new IllegalStateException("Init not done after " + maxWaitMs + " ms"));
			}
		} catch (final InterruptedException e) {
			ErrorReporter.report(e);
		}
		activity.runOnUiThread(callback);
	}
}
