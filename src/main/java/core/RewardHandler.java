/*
 * Adds a reward's amount to CoinManager; equals and hashCode treat all instances as one, so equal
 * handlers hash equally.
 */
package core;

/**
 * Credits the coins of a watched rewarded ad. All handlers are equal, so the listener list holds
 * one.
 */
public final class RewardHandler {
	public void onReward(int amount) {
		CoinManager.getInstance().addCoins(amount);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof RewardHandler;
	}

	@Override
	public int hashCode() {
		return RewardHandler.class.hashCode();
	}
}
