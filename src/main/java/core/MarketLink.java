package core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links, and the game's page in the market.
 */
public final class MarketLink {
	public static void open(Activity activity) {
		openUrl(activity, "market://details?id=" + activity.getPackageName());
	}

	public static void openUrl(Activity activity, String url) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (final ActivityNotFoundException e) {
			// When no app handles the URL, the error is reported and nothing else happens.
			ErrorReporter.report(e);
		}
	}
}
