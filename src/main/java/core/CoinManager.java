/*
 * Keeps the coin balance under one settings key, read through SettingsHolder. A missing key counts
 * as zero coins.
 */
package core;

import dk.lantevik.resources.SettingsHolder;

/**
 * The player's coins, kept in the backed-up settings.
 */
public final class CoinManager {
	private static final String KEY = "coins";
	private static final CoinManager instance = new CoinManager();

	public static CoinManager getInstance() {
		return instance;
	}

	public int getCoinAmount() {
		return SettingsHolder.get().getInt(KEY, 0);
	}

	/**
	 * Synchronized so that two concurrent additions can't both read the same balance and lose one
	 * of the amounts.
	 */
	public synchronized void addCoins(int amount) {
		SettingsHolder.get().putInt(KEY, getCoinAmount() + amount);
	}
}
