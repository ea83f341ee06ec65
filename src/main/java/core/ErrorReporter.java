/*
 * Logs a throwable at error level with its stack trace. String.valueOf turns a null message into
 * the text "null".
 */
package core;

import android.util.Log;

/**
 * Reports an error that the game goes on after.
 */
public final class ErrorReporter {
	public static void report(Throwable t) {
		Log.e("ErrorReporter", String.valueOf(t.getMessage()), t);
	}
}
