/*
 * Dialog click listener that only dismisses the dialog; MotdDismissListener inherits it unchanged.
 */
package core;

import android.content.DialogInterface;

/**
 * Closes the message of the day.
 */
public class MotdOkListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
