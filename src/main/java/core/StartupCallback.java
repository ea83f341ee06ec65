/*
 * Shows the activity's startup dialogs unless it is finishing, so a closing activity shows none.
 */
package core;

import com.privemex.aircontrol2.AirControlActivity;

public final class StartupCallback implements Runnable {
	private final AirControlActivity activity;

	public StartupCallback(AirControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.showStartupDialogs();
		}
	}
}
