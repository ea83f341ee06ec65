/*
 * Broadcast receiver that reschedules the reminder with the stored REMINDER_INTERVAL, 3 days by
 * default; ReminderService.remind calls it and then restores the listener.
 */
package core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A reminder that comes while the game runs is not shown: the next one is scheduled instead.
 */
public final class ReminderListener extends BroadcastReceiver {
	private final Activity activity;

	public ReminderListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Prefs must be initialized, or getInstance returns null.
		ReminderService.getInstance().schedule(activity, Prefs.getInstance().get(SettingKeys.REMINDER_INTERVAL).intValue());
	}
}
