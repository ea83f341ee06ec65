/*
 * Reads and writes typed values in the default SharedPreferences, choosing the getter by the type
 * of the key's default and the setter by the type of the value.
 */
package core;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed preferences in the app's default preferences file. With backup on, each put is reported
 * to the backup service.
 */
public final class PreferenceStore {
	private final SharedPreferences prefs;
	private final BackupManager backupManager;

	public PreferenceStore(Context context, boolean backup) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Null when backup is off, which put checks before reporting a change.
		backupManager = backup ? new BackupManager(context) : null;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(SettingKeys<T> key) {
		final Object def = key.defaultValue;
		final Object value;
		// A default that is not an Integer, Boolean or Long is read as a String; a stored value of
		// another type makes SharedPreferences throw ClassCastException.
		if (def instanceof Integer) {
			value = prefs.getInt(key.name, (Integer) def);
		} else if (def instanceof Boolean) {
			value = prefs.getBoolean(key.name, (Boolean) def);
		} else if (def instanceof Long) {
			value = prefs.getLong(key.name, (Long) def);
		} else {
			value = prefs.getString(key.name, (String) def);
		}
		return (T) value;
	}

	public <T> void put(SettingKeys<T> key, T value) {
		final SharedPreferences.Editor editor = prefs.edit();
		if (value instanceof Integer) {
			editor.putInt(key.name, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key.name, (Boolean) value);
		} else if (value instanceof Long) {
			editor.putLong(key.name, (Long) value);
		} else {
			// A null value lands here, and putString with null removes the key.
			editor.putString(key.name, (String) value);
		}
		// apply changes memory at once and writes to disk later.
		editor.apply();
		if (backupManager != null) {
			backupManager.dataChanged();
		}
	}
}
