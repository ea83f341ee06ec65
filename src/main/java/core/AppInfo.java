/*
 * init reads the installed package's versionCode and versionName into the shared instance. If the
 * package manager can't find the package, the error is reported and version 0 with an empty build
 * tag is stored instead, so instance is set either way.
 */
package core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed package's version.
 */
public final class AppInfo {
	public static AppInfo instance;

	public final int versionCode;
	public final String buildTag;

	private AppInfo(int versionCode, String buildTag) {
		this.versionCode = versionCode;
		this.buildTag = buildTag;
	}

	public static void init(Context context) {
		try {
			final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			instance = new AppInfo(info.versionCode, info.versionName);
		} catch (final PackageManager.NameNotFoundException e) {
			ErrorReporter.report(e);
			instance = new AppInfo(0, "");
		}
	}
}
