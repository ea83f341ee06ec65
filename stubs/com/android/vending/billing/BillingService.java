/*
 * Answers at once from one static flag; an unpaid answer carries no order id.
 */
package com.android.vending.billing;

import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the market's billing service (not rebuilt): every purchase is answered unpaid
 * (canceled, 1) unless a test's own call to setPaid says otherwise; then it is purchased (0) with an
 * order id that no earlier process gave. The answer is the data Intent that the market hands to
 * onActivityResult.
 */
public final class BillingService {
	public static final String EXTRA_PURCHASE_STATE = "purchaseState";
	public static final String EXTRA_ORDER_ID = "orderId";
	public static final String EXTRA_PRODUCT_ID = "productId";

	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static Intent purchase(String productId) {
		final Intent data = new Intent();
		data.putExtra(EXTRA_PRODUCT_ID, productId);
		data.putExtra(EXTRA_PURCHASE_STATE, paid ? 0 : 1);
		if (paid) {
			data.putExtra(EXTRA_ORDER_ID, "order." + UUID.randomUUID());
		}
		return data;
	}
}
