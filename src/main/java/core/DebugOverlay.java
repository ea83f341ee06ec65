/*
 * A volatile visibility flag, so a change made on one thread is seen by the thread that reads it.
 */
package core;

/**
 * The debug information drawn over the game in debug builds.
 */
public final class DebugOverlay {
	public static volatile boolean visible;

	public static void setVisible(boolean value) {
		visible = value;
	}
}
