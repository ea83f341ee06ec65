/*
 * Calls AirCraftTypeDef.values() once under the class lock, which forces that enum's
 * initialization. Later calls return at once.
 */
package core;

import dk.lantevik.aircontrol.game.aircontrol.AirCraftTypeDef;

/**
 * Makes the aircraft data ready, once per process.
 */
public final class DataInitializer {
	private static boolean done;

	public static synchronized void init() {
		if (!done) {
			AirCraftTypeDef.values();
			done = true;
		}
	}
}
