/*
 * Sets r to false on every non-null native ad view in AdState.nativeAdViews, holding that list's
 * lock so that other synchronized users can't change it meanwhile.
 */
package core;

import android.app.Activity;

import com.jirbo.adcolony.AdColonyNativeAdView;

/**
 * After a resume: the native ad views are no longer held paused by the activity.
 */
public final class AdResumeTask implements Runnable {
	private final Activity activity;

	public AdResumeTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		synchronized (AdState.nativeAdViews) {
			for (final AdColonyNativeAdView view : AdState.nativeAdViews) {
				if (view != null) {
					view.r = false;
				}
			}
		}
	}
}
