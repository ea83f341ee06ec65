/*
 * Sends one event hit through a GoogleGameActivity's tracker. sendEvent uses the static activity
 * and EventTracker passes its own, and nothing is sent in debuggable builds or to a null target.
 */
package core;

import com.google.android.gms.analytics.HitBuilders;

import dk.lantevik.gameservices.basegameutils.GoogleGameActivity;

/**
 * Sends analytics events through the activity's tracker; off in debug builds.
 */
public final class Analytics {
	public static GoogleGameActivity activity;

	/**
	 * Disabled exactly when AppEnvironment.init found the debuggable flag.
	 */
	public static boolean isEnabled() {
		return !AppEnvironment.debug;
	}

	public static void sendEvent(String category, String action, String label, long value) {
		send(activity, category, action, label, value);
	}

	static void send(GoogleGameActivity target, String category, String action, String label, long value) {
		if (isEnabled() && target != null) {
			target.getTracker().send(new HitBuilders.EventBuilder(category, action).setLabel(label).setValue(value).build());
		}
	}
}
