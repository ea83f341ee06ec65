/*
 * Dialog click listener that opens the market page for the activity's package through MarketLink;
 * subclasses keep this behaviour.
 */
package core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Opens the game's market page.
 */
public class MarketButtonListener implements DialogInterface.OnClickListener {
	protected final Activity activity;

	public MarketButtonListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MarketLink.open(activity);
	}
}
