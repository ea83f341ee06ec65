/*
 * Process-wide flags and helpers: the device profile, the surface scale mode, sign-in and startup
 * flags that are readable across threads, a low-RAM check and a way to drop GL caches.
 */
package core;

import android.app.ActivityManager;
import android.content.Context;

import dk.lantevik.opengl.GLRegistry;

/**
 * Process-wide game state.
 */
public final class GameState {
	public static final DeviceInfo profile = new DeviceInfo();
	/** Scale mode of the GL surface: 1 caps its height (GLSurfaceViewMaxSize), 0 does not. */
	public static int scaleMode = 1;
	public static volatile boolean signedIn;
	public static volatile boolean startupDone;

	public static boolean isLowEndDevice() {
		// Needs AppEnvironment.context to be set. Without the activity service, the device counts
		// as not low-end.
		final ActivityManager am = (ActivityManager) AppEnvironment.context.getSystemService(Context.ACTIVITY_SERVICE);
		return am != null && am.isLowRamDevice();
	}

	/** Drops the loaded textures and text fonts; they load again when next used. */
	public static void freeMemory() {
		// uiTextures may not exist yet, so it is cleared only when present.
		if (GLRegistry.uiTextures != null) {
			GLRegistry.uiTextures.clear();
		}
		GLRegistry.initTextCache();
	}

	public static void onStartupDone() {
		startupDone = true;
	}
}
