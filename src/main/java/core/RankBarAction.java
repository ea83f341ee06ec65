/*
 * Each tap tracks the event prefix plus RankBar with a count of 1.
 */
package core;

/**
 * A tap on the rank bar is counted as an event.
 */
public final class RankBarAction implements Runnable {
	@Override
	public void run() {
		EventTracker.instance.track(EventTracker.getPrefix() + "RankBar", 1);
	}
}
