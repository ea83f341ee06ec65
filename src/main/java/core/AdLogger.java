/*
 * Writes messages to the Android log under the "Ads" tag, at info or error priority depending on
 * which shared instance is used.
 */
package core;

import android.util.Log;

public final class AdLogger {
	public static final AdLogger info = new AdLogger(Log.INFO);
	public static final AdLogger error = new AdLogger(Log.ERROR);

	private final int priority;

	private AdLogger(int priority) {
		this.priority = priority;
	}

	public void log(String message) {
		Log.println(priority, "Ads", message);
	}
}
