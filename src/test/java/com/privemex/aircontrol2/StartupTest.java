/*
 * Tests of AirControlActivity's startup and lifecycle handling: the storage check that asks for a
 * reinstall, the locale taken from the stored language, version migration with its first-start
 * event, staged back handling, window focus, low-memory release and the game font. Each test
 * starts from Host.resetProcess. countEvents is also used by ServicesTest.
 */
package com.privemex.aircontrol2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.Tracker;

import core.GLGUIDialog;
import core.GameController;
import core.GlViewHolder;
import core.Prefs;
import core.SettingKeys;

import dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions;
import dk.lantevik.aircontrol.sounds.MusicPlayer;
import dk.lantevik.opengl.GLRegistry;
import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.trace.ReinstallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() throws Exception {
		Host.resetProcess();
	}

	@Test
	public void failedStorageProbeAsksForReinstallOnce() throws Exception {
		// Replacing the files directory with a plain file makes the storage check fail. The
		// failure must be recorded as FILEIO in TestBuggyAndroid and must open ReinstallActivity.
		final File files = app.getFilesDir();
		files.delete();
		assertTrue(files.createNewFile());

		final AirControlActivity first = Robolectric.buildActivity(AirControlActivity.class).create().get();
		assertTrue(app.getSharedPreferences("TestBuggyAndroid", Context.MODE_PRIVATE).getBoolean("FILEIO", false));
		final Intent started = shadowOf(first).getNextStartedActivity();
		assertEquals(ReinstallActivity.class.getName(), started.getComponent().getClassName());

		// The failure is already recorded, so a second create must start no activity.
		final AirControlActivity second = Robolectric.buildActivity(AirControlActivity.class).create().get();
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void storedLanguageIsTheLocaleAfterCreateAndRestart() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "de").commit();
		// A stored language of de must become the configuration's locale on create.
		final ActivityController<AirControlActivity> controller = Robolectric.buildActivity(AirControlActivity.class).create().start();
		assertEquals("de", app.getResources().getConfiguration().locale.getLanguage());

		controller.stop();
		// Clearing the language while stopped must return the locale to Locale.getDefault() on
		// restart.
		Prefs.getInstance().put(SettingKeys.LANGUAGE, "");
		controller.restart();
		assertEquals(Locale.getDefault(), app.getResources().getConfiguration().locale);
	}

	@Test
	public void upgradeMigratesAndFirstStartIsTrackedOnce() throws Exception {
		// forceReload is reset first, so the test can see whether the launch sets it.
		Host.setStatic(GLRegistry.class, "forceReload", false);
		// A stored clientVersion of 5 is older than the 25 written back, so this launch is an
		// upgrade: forceReload must be set, 5 is kept as initialVersion, and the first-start event
		// is sent once.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("clientVersion", 5).commit();
		final AirControlActivity first = Host.launch().get();
		assertTrue((Boolean) Host.get(null, GLRegistry.class, "forceReload"));
		assertEquals(5, SettingsHolder.get().getInt("initialVersion", -1));
		assertEquals(1, countEvents(first.getTracker(), "AC2FRSTSTRT"));
		assertEquals(25, PreferenceManager.getDefaultSharedPreferences(app).getInt("clientVersion", 0));

		Host.setStatic(GLRegistry.class, "forceReload", false);
		// The second launch finds 25 already stored: no reload, initialVersion stays 5, and no
		// first-start event is sent.
		final AirControlActivity second = Host.launch().get();
		assertFalse((Boolean) Host.get(null, GLRegistry.class, "forceReload"));
		assertEquals(5, SettingsHolder.get().getInt("initialVersion", -1));
		assertEquals(0, countEvents(second.getTracker(), "AC2FRSTSTRT"));
	}

	/**
	 * Counts hits whose ea equals action. Calling equals on action copes with hits that have no
	 * ea, such as the screenview, for which get gives null.
	 */
	static int countEvents(Tracker tracker, String action) {
		int count = 0;
		for (final Map<String, String> hit : tracker.hits) {
			if (action.equals(hit.get("ea"))) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void backWaitsForReadyThenClosesScreensThenFinishes() throws Exception {
		final ActivityController<AirControlActivity> started = Robolectric.buildActivity(AirControlActivity.class).create().start().resume();
		final AirControlActivity activity = started.get();
		// Back pressed before the activity is visible and ready must not finish it.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		started.visible();
		Host.awaitReady(activity);
		final GameController controller = Host.controller(activity);
		final GLGUIDialog dialog = new GLGUIDialog();
		controller.show(dialog);
		// With a dialog open, back closes the dialog without finishing. Only the next back, with
		// no screen left, finishes the activity.
		activity.onBackPressed();
		assertNull(controller.getTopScreen());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void focusReachesTheGlViewAndLowMemoryFreesTexturesAndMusic() throws Exception {
		final AirControlActivity activity = Host.launch().get();
		final GlViewHolder holder = (GlViewHolder) Host.get(activity, AirControlActivity.class, "glViewHolder");
		assertFalse(holder.surfaceView.isFocused());
		// Gaining window focus must pass focus on to the GL surface view.
		activity.onWindowFocusChanged(true);
		assertTrue(holder.surfaceView.isFocused());

		// The renderer's surface callback is called by hand before a texture is loaded. Low memory
		// must then drop the coin texture and release the music player.
		holder.renderController.renderer.onSurfaceCreated(null, null);
		ScaledBitmapDefinitions.getTexture(ScaledBitmapDefinitions.Drawable.coin);
		Host.registerMusic();
		MusicPlayer.getInstance().load();
		assertNotNull(Host.get(MusicPlayer.getInstance(), MusicPlayer.class, "player"));
		activity.onLowMemory();
		assertNull(GLRegistry.uiTextures.get("coin"));
		assertNull(Host.get(MusicPlayer.getInstance(), MusicPlayer.class, "player"));
	}

	@Test
	public void gameFontLoadsOnce() {
		final AirControlActivity activity = Robolectric.buildActivity(AirControlActivity.class).create().get();
		// The fancy typeface must be the same object as the game typeface, so one font load serves
		// both.
		assertNotNull(activity.getGameTypeface());
		assertSame(activity.getGameTypeface(), activity.getFancyTypeface());
	}
}
