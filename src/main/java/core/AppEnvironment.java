/*
 * Process-wide context and flags. init keeps the first context unless replace is set, then
 * recomputes debug from the FLAG_DEBUGGABLE bit of the kept context's application info, not of the
 * context passed in.
 */
package core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The one app context, and whether ads are off and the build is debuggable.
 */
public class AppEnvironment {
	public static Context context;
	public static boolean adsDisabled;
	public static boolean debug;

	/** Sets the context when none is set yet, or always when replace is true. */
	public static void init(Context newContext, boolean replace) {
		if (context == null || replace) {
			context = newContext;
		}
		debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
