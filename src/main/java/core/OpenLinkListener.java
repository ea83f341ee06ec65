/*
 * Dialog click listener that opens its fixed URL through MarketLink.openUrl, so a URL that no app
 * handles is only reported.
 */
package core;

import android.app.Activity;
import android.content.DialogInterface;

public final class OpenLinkListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final String url;

	public OpenLinkListener(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MarketLink.openUrl(activity, url);
	}
}
