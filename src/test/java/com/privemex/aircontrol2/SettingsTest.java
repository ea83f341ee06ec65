/*
 * Tests of the settings stores the activity opens on create: their names, that each is opened only
 * once per process, typed preference defaults and persistence, and the highscore manager that
 * reads the same preference store. Each test starts from Host.resetProcess, so no store is open
 * beforehand.
 */
package com.privemex.aircontrol2;

import static org.junit.Assert.*;

import core.GameSettings;
import core.PreferenceStore;
import core.Prefs;
import core.SettingKeys;
import core.Settings;

import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.resources.SettingsHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Before
	public void reset() throws Exception {
		Host.resetProcess();
	}

	@Test
	public void initSettingsOpensTheStoresOncePerProcess() {
		Robolectric.buildActivity(AirControlActivity.class).create();
		final Settings preferences = SettingsHolder.get();
		final Settings device = SettingsHolder.getInstance();
		final Settings store = GameSettings.store;
		// The preference store has Android's default shared preferences name, the package name
		// followed by _preferences. The game store is named AirControl.
		assertEquals("com.privemex.aircontrol2_preferences", preferences.getName());
		assertNotNull(SettingsHolder.backupPrefs);
		assertEquals("AirControl", store.getName());
		assertTrue(Prefs.isInitialized());

		// A second create must return the very same instances, so the stores are opened once per
		// process.
		Robolectric.buildActivity(AirControlActivity.class).create();
		assertSame(preferences, SettingsHolder.getSettings());
		assertSame(device, SettingsHolder.getInstance());
		assertSame(store, GameSettings.store);
	}

	@Test
	public void typedPreferencesGiveStoredValueOrDefault() {
		Robolectric.buildActivity(AirControlActivity.class).create();
		final PreferenceStore prefs = Prefs.getInstance();
		// Unset keys give their defaults: an empty language, false for the offer, and 3 for the
		// reminder interval.
		assertEquals("", prefs.get(SettingKeys.LANGUAGE));
		assertFalse(prefs.get(SettingKeys.OFFER_CLAIMED));
		assertEquals(3, prefs.get(SettingKeys.REMINDER_INTERVAL).intValue());

		prefs.put(SettingKeys.LANGUAGE, "fr");
		prefs.put(SettingKeys.OFFER_CLAIMED, true);
		prefs.put(SettingKeys.REMINDER_INTERVAL, 0);
		// A new PreferenceStore on the application must read the written values, so put persists
		// them beyond this one instance.
		final PreferenceStore reopened = new PreferenceStore(RuntimeEnvironment.getApplication(), false);
		assertEquals("fr", reopened.get(SettingKeys.LANGUAGE));
		assertTrue(reopened.get(SettingKeys.OFFER_CLAIMED));
		assertEquals(0, reopened.get(SettingKeys.REMINDER_INTERVAL).intValue());
	}

	@Test
	public void highscoresAfterTheProgramsInit() throws Exception {
		Host.launch();
		// The highscore manager must use the same store the activity opened.
		assertEquals(SettingsHolder.get().getName(), HighscorePreferenceManager.getSettingsName());

		// Only a strictly greater score counts. The first 100 returns true; a second 100 and then
		// 50 return false. A level never written gives 0.
		assertTrue(HighscorePreferenceManager.updateAllTimeGreatestScore(100, 1));
		assertFalse(HighscorePreferenceManager.updateAllTimeGreatestScore(100, 1));
		assertFalse(HighscorePreferenceManager.updateAllTimeGreatestScore(50, 1));
		assertEquals(100, HighscorePreferenceManager.getAllTimeGreatestScore(1));
		assertEquals(0, HighscorePreferenceManager.getAllTimeGreatestScore(2));

		// updateHighScoreRank keeps 40 when given 30, while setHighScoreRank writes 10 regardless.
		HighscorePreferenceManager.updateHighScoreRank(40, 1);
		HighscorePreferenceManager.updateHighScoreRank(30, 1);
		assertEquals(40, HighscorePreferenceManager.getHighScoreRank(1));
		HighscorePreferenceManager.setHighScoreRank(10, 1);
		assertEquals(10, HighscorePreferenceManager.getHighScoreRank(1));

		final long before = Calendar.getInstance().getTimeInMillis();
		HighscorePreferenceManager.setCachedRanks(3, "1,2,3");
		assertEquals("1,2,3", HighscorePreferenceManager.getCachedRanks(3));
		assertTrue(HighscorePreferenceManager.getCachedRanksDate(3).getTime() >= before);
		// A level with no cached ranks gives the epoch date and an empty string.
		assertEquals(new Date(0), HighscorePreferenceManager.getCachedRanksDate(4));
		assertEquals("", HighscorePreferenceManager.getCachedRanks(4));
	}

	@Test
	public void highscoresNeedTheSettingsOpen() {
		// Without a launch the settings were never opened, so init must fail with Null settings.
		try {
			HighscorePreferenceManager.init();
			fail();
		} catch (final IllegalStateException e) {
			assertEquals("Null settings", e.getMessage());
		}
	}
}
