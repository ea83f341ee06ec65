/*
 * Writes one game event and its value as a single info line under the "Game" log tag.
 */
package d;

import android.util.Log;

public final class Logger {
	public static void log(String event, int value) {
		Log.i("Game", event + " " + value);
	}
}
