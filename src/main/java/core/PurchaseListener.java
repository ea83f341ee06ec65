/*
 * Inherits MarketButtonListener's click, which opens the package's market page.
 */
package core;

import android.app.Activity;

/**
 * Opens the game's market page, where it can be bought.
 */
public final class PurchaseListener extends MarketButtonListener {
	public PurchaseListener(Activity activity) {
		super(activity);
	}
}
