/*
 * configure() only stores its arguments, and reward() passes a reward to the one listener,
 * dropping it when no listener is set.
 */
package com.jirbo.adcolony;

import android.app.Activity;

/**
 * Stand-in for the ad SDK (not rebuilt): keeps its configuration and reports rewards to one
 * listener; reward() is what the real service would call when a rewarded ad is watched.
 */
public final class AdColony {
	public interface RewardListener {
		void onReward(String currency, int amount);
	}

	public static Activity activity;
	public static String clientOptions;
	public static String appId;
	public static String[] zoneIds;
	private static RewardListener rewardListener;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		AdColony.activity = activity;
		AdColony.clientOptions = clientOptions;
		AdColony.appId = appId;
		AdColony.zoneIds = zoneIds;
	}

	public static void setRewardListener(RewardListener listener) {
		rewardListener = listener;
	}

	public static void reward(String currency, int amount) {
		if (rewardListener != null) {
			rewardListener.onReward(currency, amount);
		}
	}
}
