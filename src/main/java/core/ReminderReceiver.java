/*
 * Broadcast receiver that first asks ReminderService.remind. If the running game took the alarm it
 * stops there; otherwise it posts a notification that opens AirControlActivity.
 */
package core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privemex.aircontrol2.AirControlActivity;
import com.privemex.aircontrol2.R;

/**
 * Gets the reminder's alarm. The running game takes it; otherwise the player is told with a
 * notification that opens the game.
 */
public final class ReminderReceiver extends BroadcastReceiver {
	private static final String CHANNEL = "reminder";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ReminderService.getInstance().remind(context, intent)) {
			return;
		}
		final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification.Builder builder;
		// From API 26 a notification needs a channel; creating a channel that already exists
		// changes nothing.
		if (DeviceInfo.sdkVersion >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.reminder_title),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		// Uses request code 0 and a plain intent for the activity, so tapping the notification
		// opens it.
		final PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, AirControlActivity.class),
				PendingIntent.FLAG_IMMUTABLE);
		// The id is fixed at 1, so a new reminder replaces one still shown; auto-cancel removes it
		// when tapped.
		manager.notify(1, builder.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getString(R.string.reminder_title))
				.setContentText(context.getString(R.string.reminder_text)).setContentIntent(open).setAutoCancel(true).build());
	}
}
