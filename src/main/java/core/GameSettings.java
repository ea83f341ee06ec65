/*
 * Writes the message-of-day number into the shared store. store must be set before this is called.
 */
package core;

/**
 * The game's own settings store, opened by the activity's initSettings.
 */
public final class GameSettings {
	public static Settings store;

	public static void setMessageOfDayNumber(int number) {
		store.putInt("messageOfDayNumber", number);
	}
}
