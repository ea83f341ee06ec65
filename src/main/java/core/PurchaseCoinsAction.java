/*
 * The callback runs only when Billing.purchase for the coins item returns true and a callback was
 * given.
 */
package core;

/**
 * Buys coins through the billing service; the callback runs once the coins are credited.
 */
public final class PurchaseCoinsAction implements Runnable {
	private final Runnable callback;

	public PurchaseCoinsAction(Runnable callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (Billing.purchase(Billing.COINS_ITEM) && callback != null) {
			callback.run();
		}
	}
}
