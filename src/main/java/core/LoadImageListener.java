/*
 * Runnable that sets up the game view through AirControlActivity.initGameView, but only while the
 * activity is not finishing, so a closed activity is not set up.
 */
package core;

import android.app.Activity;

import com.privemex.aircontrol2.AirControlActivity;

/**
 * Sets up the game view once the loading image is shown, unless the activity is finishing.
 */
public final class LoadImageListener implements Runnable {
	private final AirControlActivity game;
	private final Activity activity;

	public LoadImageListener(AirControlActivity game, Activity activity) {
		this.game = game;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			AirControlActivity.initGameView(game);
		}
	}
}
