/*
 * Calls Special.values() once under the class lock, which forces that enum's initialization. Later
 * calls return at once.
 */
package core;

import dk.lantevik.aircontrol.specials.Special;

/**
 * Makes the specials ready, once per process.
 */
public final class ContentInitializer {
	private static boolean done;

	public static synchronized void init() {
		if (!done) {
			Special.values();
			done = true;
		}
	}
}
