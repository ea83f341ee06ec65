/*
 * Dialog click listener that finishes the given activity whichever button was pressed, since the
 * which argument is not read.
 */
package core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the licence dialog ends the game.
 */
public final class LicenseOkListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	public LicenseOkListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
