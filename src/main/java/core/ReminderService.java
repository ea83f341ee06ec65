/*
 * Owns the single reminder alarm and the listener of the running game. schedule always clears the
 * listener and then replaces the alarm, and setListener installs a listener. remind hands an alarm
 * to the installed listener, if there is one.
 */
package core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The reminder to come back and play, an alarm some days after the game was left. The alarm goes to
 * ReminderReceiver.
 */
public final class ReminderService {
	/**
	 * 86,400,000 ms.
	 */
	private static final long DAY_MS = 24L * 60 * 60 * 1000;
	private static final ReminderService instance = new ReminderService();

	/** Set while the game runs; the game stops running on onStop, which schedules the reminder. */
	private ReminderListener listener;

	public static ReminderService getInstance() {
		return instance;
	}

	/** Replaces any scheduled reminder; an interval of 0 days schedules none. */
	public synchronized void schedule(Context context, int intervalDays) {
		listener = null;
		final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The request code and intent are the same each time, so this PendingIntent matches the
		// earlier one and cancel removes it.
		final PendingIntent reminder = PendingIntent.getBroadcast(context, 0, new Intent(context, ReminderReceiver.class),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		alarms.cancel(reminder);
		// Zero or negative days leave no alarm.
		if (intervalDays > 0) {
			// Because DAY_MS is a long, the product does not overflow int: 3 days gives
			// 259,200,000 ms after now. An RTC alarm does not wake the device.
			alarms.set(AlarmManager.RTC, System.currentTimeMillis() + intervalDays * DAY_MS, reminder);
		}
	}

	/** The listener gets the reminders while the game runs; it replaces the one before. */
	public synchronized void setListener(Activity activity, ReminderListener newListener) {
		listener = newListener;
	}

	/** True when the running game took the reminder; its listener schedules the next one. */
	synchronized boolean remind(Context context, Intent intent) {
		final ReminderListener running = listener;
		if (running == null) {
			return false;
		}
		running.onReceive(context, intent);
		// Its schedule call cleared the listener, but the game still runs.
		listener = running;
		return true;
	}
}
