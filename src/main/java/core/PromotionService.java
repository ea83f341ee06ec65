/*
 * One shared instance; check runs the offer callback at once, on the caller's thread, and only
 * when Games reports a signed-in player.
 */
package core;

import android.app.Activity;

import com.google.android.gms.games.Games;

/**
 * The sign-in offer: a signed-in player may claim it.
 */
public final class PromotionService {
	private static final PromotionService instance = new PromotionService();

	public static PromotionService getInstance() {
		return instance;
	}

	public void check(Activity activity, Runnable onOffer) {
		if (Games.isSignedIn()) {
			onOffer.run();
		}
	}
}
