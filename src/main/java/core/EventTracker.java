/*
 * Sends game events as analytics hits through the attached activity. The shared prefix becomes the
 * category and the event name the action, with a fixed label and the given value; the prefix
 * starts empty.
 */
package core;

import dk.lantevik.gameservices.basegameutils.GoogleGameActivity;

/**
 * The game's own events, sent through the attached activity's tracker.
 */
public final class EventTracker {
	public static final EventTracker instance = new EventTracker();
	private static String prefix = "";
	private GoogleGameActivity activity;

	public static void setPrefix(String newPrefix) {
		prefix = newPrefix;
	}

	public static String getPrefix() {
		return prefix;
	}

	public void attach(GoogleGameActivity newActivity) {
		activity = newActivity;
	}

	public void track(String event, int value) {
		Analytics.send(activity, prefix, event, "Na", value);
	}
}
