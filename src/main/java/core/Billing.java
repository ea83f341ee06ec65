/*
 * Credits coin purchases from the billing service's result intent. onResult checks the purchase
 * state, skips an order id that is already in the stored orders list, records the order's item,
 * date and market id, and appends the order to the list. It then adds coins for the coins item;
 * purchase hands the service's result straight to onResult.
 */
package core;

import android.content.Intent;

import com.android.vending.billing.BillingService;

import dk.lantevik.slideandfly.billing.OrderProperty;
import dk.lantevik.slideandfly.billing.PurchaseSettingsDatabase;
import dk.lantevik.slideandfly.billing.PurchaseState;

import java.util.Date;

/**
 * Buys coins through the market's billing service. A purchased order is recorded once and its
 * coins are credited.
 */
public final class Billing {
	public static final int REQUEST_CODE = 10001;
	public static final String COINS_ITEM = "coins_1000";
	static final String ORDERS_KEY = "orders";
	private static final int COINS_PER_ITEM = 1000;

	/** True when the coins were bought. */
	public static boolean purchase(String productId) {
		return onResult(BillingService.purchase(productId));
	}

	/** Handles the billing service's answer; true when an order was purchased. */
	public static synchronized boolean onResult(Intent data) {
		if (data == null) {
			return false;
		}
		// A missing state extra reads as -1. Any state other than PURCHASED returns false and
		// saves nothing.
		final PurchaseState state = PurchaseState.fromCode(data.getIntExtra(BillingService.EXTRA_PURCHASE_STATE, -1));
		if (state != PurchaseState.PURCHASED) {
			return false;
		}
		final String orderId = data.getStringExtra(BillingService.EXTRA_ORDER_ID);
		// Example: the first result for order A stores A and credits 1000 coins. Delivering the
		// same intent again finds A in the orders list and returns false.
		if (PurchaseSettingsDatabase.containsValue(ORDERS_KEY, orderId)) {
			return false;
		}
		final String productId = data.getStringExtra(BillingService.EXTRA_PRODUCT_ID);
		PurchaseSettingsDatabase.saveOrderProperty(orderId, OrderProperty.Item, productId);
		PurchaseSettingsDatabase.saveOrderProperty(orderId, OrderProperty.OrderDate, Long.toString(new Date().getTime()));
		PurchaseSettingsDatabase.saveOrderProperty(orderId, OrderProperty.MarketOrderId, orderId);
		PurchaseSettingsDatabase.appendToList(ORDERS_KEY, orderId);
		// Any other product is still recorded and returns true, but it adds no coins.
		if (COINS_ITEM.equals(productId)) {
			CoinManager.getInstance().addCoins(COINS_PER_ITEM);
		}
		return true;
	}
}
