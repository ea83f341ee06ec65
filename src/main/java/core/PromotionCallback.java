/*
 * Stores true for OFFER_CLAIMED through Prefs, which must be initialized before this runs.
 */
package core;

import android.app.Activity;

/**
 * Claims the sign-in offer, once.
 */
public final class PromotionCallback implements Runnable {
	private final Activity activity;

	public PromotionCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Prefs.getInstance().put(SettingKeys.OFFER_CLAIMED, true);
	}
}
