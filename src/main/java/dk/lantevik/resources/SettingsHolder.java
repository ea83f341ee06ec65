/*
 * Holds the settings stores in public static fields that start-up code assigns; open only wraps a
 * private SharedPreferences file of the given name in a Settings. get and getSettings both return
 * the backed-up preferences and getInstance returns the device-only ones; each returns null until
 * its field is set.
 */
package dk.lantevik.resources;

import android.content.Context;

import core.BackupablePreferences;
import core.Settings;

/**
 * The process-wide settings stores: the backed-up preferences (highscores, versions) and the
 * device-only settings (memory level, GL flags, purchase records).
 */
public final class SettingsHolder {
	public static BackupablePreferences preferences;
	public static Settings nonBackupablePrefs;
	public static Settings backupPrefs;
	public static boolean forceReload;

	/**
	 * Only the backed-up store is checked, so the device-only store may still be null when this
	 * returns true.
	 */
	public static boolean isInitialized() {
		return preferences != null;
	}

	public static Settings open(Context context, String name) {
		return new Settings(name, context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public static Settings get() {
		return preferences;
	}

	public static Settings getSettings() {
		return preferences;
	}

	/** The device-only settings, which are not backed up. */
	public static Settings getInstance() {
		return nonBackupablePrefs;
	}
}
