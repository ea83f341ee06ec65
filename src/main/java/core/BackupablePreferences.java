/*
 * A settings store whose change hook tells the platform BackupManager that data changed, so that a
 * backup gets scheduled, unless the store was built with backup disabled.
 */
package core;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings whose changes are reported to the backup service, unless backup is disabled.
 */
public final class BackupablePreferences extends Settings {
	private final BackupManager backupManager;
	private final boolean backupDisabled;

	public BackupablePreferences(Context context, String name, SharedPreferences prefs, boolean backupDisabled) {
		super(name, prefs);
		this.backupManager = new BackupManager(context);
		this.backupDisabled = backupDisabled;
	}

	@Override
	protected void changed() {
		// With backup disabled, a change makes no backup request at all.
		if (!backupDisabled) {
			backupManager.dataChanged();
		}
	}
}
