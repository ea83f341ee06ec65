/*
 * Turns the completed-achievement count in the backed-up settings into a global level and a coin
 * multiplier.
 */
package dk.lantevik.aircontrol.achievements;

import dk.lantevik.resources.SettingsHolder;

/**
 * The player's global level, raised by completed achievements, and what it gives.
 */
public final class Achievements {
	/** Completed achievements, kept in the backed-up settings. */
	private static final String COMPLETED_KEY = "achievementsCompleted";
	private static final int ACHIEVEMENTS_PER_LEVEL = 5;

	public static float getGlobalLevel() {
		// Integer division: 0 to 4 completed gives level 1, 5 to 9 gives level 2, and 12 gives
		// level 3.
		return 1 + SettingsHolder.get().getInt(COMPLETED_KEY, 0) / ACHIEVEMENTS_PER_LEVEL;
	}

	/** 1.0 at level 1, 0.1 more for each level above it. */
	public static float getCoinMultiplier() {
		// At level 3: round(10 + 2) / 10 = 1.2.
		return Math.round(10 + (getGlobalLevel() - 1)) / 10f;
	}
}
