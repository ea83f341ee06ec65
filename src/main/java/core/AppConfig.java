/*
 * Holds a screen orientation and a keep-screen-on flag. The two shared instances, for the activity
 * and for the GL view, both ask for landscape with the screen kept on.
 */
package core;

import android.content.pm.ActivityInfo;

/**
 * Screen set-up of the activity and of the GL view.
 */
public final class AppConfig {
	public static final AppConfig activityConfig = new AppConfig(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
	public static final AppConfig viewConfig = new AppConfig(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);

	public final int orientation;
	public final boolean keepScreenOn;

	public AppConfig(int orientation, boolean keepScreenOn) {
		this.orientation = orientation;
		this.keepScreenOn = keepScreenOn;
	}
}
