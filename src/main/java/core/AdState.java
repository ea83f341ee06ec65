/*
 * Static state shared by the ad classes: the reward handlers that AdServiceSetup notifies, the
 * native ad views that AdResumeTask walks under their lock, and the flags and current activity.
 */
package core;

import android.app.Activity;

import com.jirbo.adcolony.AdColonyNativeAdView;

import java.util.ArrayList;

/**
 * The ad service's state, across activities.
 */
public final class AdState {
	public static final ArrayList<RewardHandler> rewardListeners = new ArrayList<RewardHandler>();
	public static final ArrayList<AdColonyNativeAdView> nativeAdViews = new ArrayList<AdColonyNativeAdView>();
	/**
	 * Volatile, so a write on one thread is seen by readers on other threads.
	 */
	public static volatile boolean paused;
	public static boolean showPauseOverlay;
	public static boolean activityFinishing;
	public static boolean disabled;
	public static boolean resumeBlocked;
	public static Activity activity;

	public static void setActivity(Activity newActivity) {
		activity = newActivity;
	}
}
