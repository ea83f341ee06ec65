/*
 * Wraps one named SharedPreferences file. Getters pass straight through, and every put applies a
 * one-key edit and then calls changed, which does nothing here and which subclasses can override.
 * Scores are stored as plain ints under their key.
 */
package core;

import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. Each put is applied at once.
 */
public class Settings {
	private final String name;
	protected final SharedPreferences prefs;

	public Settings(String name, SharedPreferences prefs) {
		this.name = name;
		this.prefs = prefs;
	}

	public final String getName() {
		return name;
	}

	public final boolean contains(String key) {
		return prefs.contains(key);
	}

	public final int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public final long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public final String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public final boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	/** An absent score is 0. */
	public final Score getScore(String key) {
		// A stored value that is not an int makes SharedPreferences throw ClassCastException.
		return new Score(prefs.getInt(key, 0));
	}

	public final void putInt(String key, int value) {
		// apply updates memory at once and writes to disk in the background.
		prefs.edit().putInt(key, value).apply();
		changed();
	}

	public final void putLong(String key, long value) {
		prefs.edit().putLong(key, value).apply();
		changed();
	}

	public final void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
		changed();
	}

	public final void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
		changed();
	}

	public final void putScore(String key, Score score) {
		// Goes through putInt, so changed runs once per score.
		putInt(key, score.getValue());
	}

	/** Called after each change. */
	protected void changed() {
	}
}
