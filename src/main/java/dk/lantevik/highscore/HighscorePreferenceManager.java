package dk.lantevik.highscore;

import core.Score;
import core.Settings;

import dk.lantevik.resources.SettingsHolder;

import java.util.Calendar;
import java.util.Date;

/**
 * Class to manage the preferences for the highscore system.
 */
public final class HighscorePreferenceManager {

	public static enum Radius {
		Global;
	}

	public static final Radius defaultRadius = Radius.Global;

	private static Settings settings;

	/**
	 * Must run before any other method here, since they all read the settings field and would
	 * throw NullPointerException while it is unset.
	 */
	public static void init() {
		settings = SettingsHolder.getSettings();
		if (settings == null)
			throw new IllegalStateException("Null settings");
	}

	public static String getSettingsName() {
		return settings.getName();
	}
	
	public static Date getCachedRanksDate(int rankKey) {
		// With no stored date this yields the epoch (0 ms), so missing ranks look older than any
		// cached ones.
		return new Date(settings.getLong("dateOfCachedRanks"+rankKey, 0L));
	}

	public static String getCachedRanks(int rankKey) {
		return settings.getString("cachedRanks"+rankKey, "");
	}

	public static void setCachedRanks(int rankKey, String ranks) {
		final Calendar calendar = Calendar.getInstance();
		// The date and ranks keys share the rankKey suffix and are written together.
		settings.putLong("dateOfCachedRanks"+rankKey, calendar.getTimeInMillis());
		settings.putString("cachedRanks"+rankKey, ranks);
	}

	public static String getHighscoreName(String defaultHighscoreName) {
		return settings.getString("highscorename", defaultHighscoreName);
	}

	public static int getAllTimeGreatestScore(int rankKey) {
		final String key = "prefKeyAllTimeGreatestScore"+rankKey;
		final Score score = settings.getScore(key);
		return score.getValue();
	}

	/**
	 * Updates the greatest score for this device, if the new score is greater
	 * @param greatestScore the new score
	 * @param rankKey the key the score is stored under
	 * @return true if the new score was greater than the previous greatest score
	 */
	public static boolean updateAllTimeGreatestScore(int greatestScore, int rankKey) {
		final String key = "prefKeyAllTimeGreatestScore"+rankKey;
		final Score score = settings.getScore(key);
		// Strictly greater only, so an equal score is not rewritten and returns false.
		if (greatestScore > score.getValue()) {
			settings.putScore(key, new Score(greatestScore));
			return true;
		}
		return false;
	}

	public static int getHighScoreRank(int rankKey) {
		return settings.getInt("highScoreRank_"+rankKey, 0);
	}

	public static void updateHighScoreRank(int newHighScorePercent, int rankKey) {
		final int oldHighScore = settings.getInt("highScoreRank_"+rankKey, 0);
		// Only raises the stored percent; setHighScoreRank overwrites even with a lower value.
		if (newHighScorePercent > oldHighScore) {
			settings.putInt("highScoreRank_"+rankKey, newHighScorePercent);
		}
	}

	public static void setHighScoreRank(int newHighScorePercent, int rankKey) {
		settings.putInt("highScoreRank_"+rankKey, newHighScorePercent);
	}
}
