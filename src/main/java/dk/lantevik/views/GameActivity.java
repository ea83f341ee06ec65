/*
 * Base for the game activities: onCreate calls the subclass's initSettings right after the
 * platform's onCreate. Subclasses supply the game typeface, which the normal and fancy typefaces
 * fall back to. They set activityConfig before calling ensureScreenState, which does nothing while
 * it is null. gameReady starts false and is set only by onStartupDialogsDone.
 */
package dk.lantevik.views;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;

import core.AppConfig;
import core.SettingKeys;

/**
 * Base game activity: opens the settings on create, keeps the screen as activityConfig asks, and
 * tells when the start-up dialogs are done (gameReady).
 */
public abstract class GameActivity extends GameEventActivity {
	public static boolean traceEnabled;

	/** The client version stored by the previous launch. */
	protected static final SettingKeys<Integer> clientVersionKey = new SettingKeys<Integer>("clientVersion", 0);
	/** Name of the setting that keeps the version found at the first launch of this install. */
	protected static final String initialVersionKey = "initialVersion";

	protected boolean gameReady;
	protected AppConfig activityConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initSettings runs inside super.onCreate, before the rest of a subclass's onCreate, so it
		// must not rely on fields that the subclass sets after its super call.
		initSettings();
	}

	protected abstract void initSettings();

	public abstract Typeface getGameTypeface();

	public Typeface getNormalTypeface() {
		return getGameTypeface();
	}

	public Typeface getFancyTypeface() {
		return getGameTypeface();
	}

	/** Applies activityConfig: orientation, full screen and keeping the screen on. */
	protected void ensureScreenState() {
		if (activityConfig == null) {
			return;
		}
		setRequestedOrientation(activityConfig.orientation);
		// Full screen is always requested; only keeping the screen on depends on the config.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (activityConfig.keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	protected void onStartupDialogsDone() {
		gameReady = true;
	}
}
