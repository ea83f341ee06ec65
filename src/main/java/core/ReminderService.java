package core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The reminder to come back and play, an alarm some days after the game was left.
 */
public final class ReminderService {
	public static final String ACTION_REMIND = "com.privemex.aircontrol2.REMIND";
	private static final long DAY_MS = 24L * 60 * 60 * 1000;
	private static final ReminderService instance = new ReminderService();

	private ReminderListener listener;

	public static ReminderService getInstance() {
		return instance;
	}

	/** Replaces any scheduled reminder; an interval of 0 days schedules none. */
	public void schedule(Context context, int intervalDays) {
		final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		final PendingIntent reminder = PendingIntent.getBroadcast(context, 0,
				new Intent(ACTION_REMIND).setPackage(context.getPackageName()),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		alarms.cancel(reminder);
		if (intervalDays > 0) {
			alarms.set(AlarmManager.RTC, System.currentTimeMillis() + intervalDays * DAY_MS, reminder);
		}
	}

	/** The listener gets the reminders while the game runs; it replaces the one before. */
	public synchronized void setListener(Activity activity, ReminderListener newListener) {
		final Context app = activity.getApplicationContext();
		if (listener != null) {
			app.unregisterReceiver(listener);
		}
		listener = newListener;
		final IntentFilter filter = new IntentFilter(ACTION_REMIND);
		if (DeviceInfo.sdkVersion >= 33) {
			app.registerReceiver(newListener, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			app.registerReceiver(newListener, filter);
		}
	}
}
