/*
 * Handles OK on the expiry dialog. The dialog is always dismissed. For an expired version the
 * market page opens and the activity then finishes, while a warning leaves the activity running.
 */
package core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the expiry dialog: a warning only closes; an expired version opens the market and ends.
 */
public final class ExpiredDialogListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final boolean warningOnly;

	public ExpiredDialogListener(Activity activity, boolean warningOnly) {
		this.activity = activity;
		this.warningOnly = warningOnly;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!warningOnly) {
			MarketLink.open(activity);
			activity.finish();
		}
	}
}
