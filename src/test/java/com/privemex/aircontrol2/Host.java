/*
 * Test support shared by the Robolectric suites. resetProcess clears static singletons and flags
 * that would otherwise carry one test's state into the next. launch builds the manifest's launcher
 * through setup, then idles the main looper until gameReady is set. The reflection helpers read
 * and write private fields named with their declaring class. Tests call resetProcess before
 * launch, so each launch starts without settings or services left by earlier tests.
 */
package com.privemex.aircontrol2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import core.AdState;
import core.AppEnvironment;
import core.GameController;
import core.GameSettings;
import core.LocationHelper;
import core.OnlineProperties;
import core.Prefs;

import dk.lantevik.aircontrol.sounds.MusicPlayer;
import dk.lantevik.opengl.GLRegistry;
import dk.lantevik.resources.SettingsHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The host's part in the tests: resets the process-wide state that Robolectric keeps between
 * tests, starts the launcher activity and runs the main looper and the GL thread's queued events.
 */
public final class Host {
	public static void resetProcess() throws Exception {
		// With these fields null, isInitialized is false and the next launch sets the stores up
		// again.
		SettingsHolder.preferences = null;
		SettingsHolder.nonBackupablePrefs = null;
		SettingsHolder.backupPrefs = null;
		Prefs.instance = null;
		GameSettings.store = null;
		OnlineProperties.instance = null;
		LocationHelper.instance = null;
		AppEnvironment.context = null;
		AppEnvironment.adsDisabled = false;
		AdState.rewardListeners.clear();
		AdState.nativeAdViews.clear();
		GLRegistry.contextParameters = null;
		// MusicPlayer's instance is private, so it is cleared by reflection; the reminder
		// service's listener is cleared the same way on its current instance.
		setStatic(MusicPlayer.class, "instance", null);
		setStatic(com.google.android.gms.games.Games.class, "account", null);
		com.android.vending.billing.BillingService.setPaid(false);
		final Field listener = core.ReminderService.class.getDeclaredField("listener");
		listener.setAccessible(true);
		listener.set(core.ReminderService.getInstance(), null);
	}

	/** Lets Robolectric's MediaPlayer open the game's track. */
	public static void registerMusic() {
		final android.app.Application app = RuntimeEnvironment.getApplication();
		// The duration is 1000 ms and the preparation delay is 0, keyed by the same URI that
		// MusicPlayer.getTrack builds for load.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, MusicPlayer.getTrack(app)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Sets a static field of any visibility. getDeclaredField searches only that class and not its
	 * superclasses, and throws NoSuchFieldException when the field is absent.
	 */
	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		final Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Reads a field from target; type must be the class that declares the field, which is why
	 * isReady passes GameActivity for gameReady.
	 */
	public static Object get(Object target, Class<?> type, String name) throws Exception {
		final Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/** The activity that the manifest names as the launcher. */
	@SuppressWarnings("unchecked")
	public static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
		// Resolves the MAIN/LAUNCHER intent within this package and loads the class of the first
		// match; an empty result makes get(0) throw IndexOutOfBoundsException.
		final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		final List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		return (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
	}

	@SuppressWarnings("unchecked")
	/** Create, start, resume and lay out the launcher, then run start-up until the game is ready. */
	public static ActivityController<AirControlActivity> launch() throws Exception {
		final Class<AirControlActivity> launcher = (Class<AirControlActivity>) launcherActivity();
		final ActivityController<AirControlActivity> controller = Robolectric.buildActivity(launcher).setup();
		awaitReady(controller.get());
		return controller;
	}

	public static boolean isReady(AirControlActivity activity) throws Exception {
		// Reflection boxes the primitive field, so the Boolean is never null.
		return (Boolean) get(activity, dk.lantevik.views.GameActivity.class, "gameReady");
	}

	/** Runs the main looper (the GL thread runs its queued events by itself) until ready. */
	public static void awaitReady(AirControlActivity activity) throws Exception {
		// Gives up after 15 s of wall time without failing, so callers must check isReady
		// themselves.
		final long end = System.currentTimeMillis() + 15000;
		while (!isReady(activity) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep lets other threads run between idles of the main looper.
			Thread.sleep(10);
		}
	}

	public static GameController controller(AirControlActivity activity) {
		return AirControlActivity.getGameController(activity);
	}
}
