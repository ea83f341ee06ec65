/*
 * Shared PreferenceStore holder; getInstance returns null until instance is set.
 */
package core;

public final class Prefs {
	public static PreferenceStore instance;

	public static boolean isInitialized() {
		return instance != null;
	}

	public static PreferenceStore getInstance() {
		return instance;
	}
}
