/*
 * Configures the ad service with the given ids, then registers a listener that passes each
 * reward's amount, without its currency, to every handler in AdState.rewardListeners, in list
 * order.
 */
package core;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;

/**
 * Configures the ad service; the rewards it reports go to the registered reward handlers.
 */
public final class AdServiceSetup {
	public static void configure(Activity activity, String options, String appId, String zoneId) {
		AdColony.configure(activity, options, appId, zoneId);
		AdColony.setRewardListener(new AdColony.RewardListener() {
			@Override
			public void onReward(String currency, int amount) {
				for (final RewardHandler handler : AdState.rewardListeners) {
					handler.onReward(amount);
				}
			}
		});
	}
}
