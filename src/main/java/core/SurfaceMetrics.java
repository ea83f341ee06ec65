/*
 * Copies the display's physical pixels per inch along x and y from the view's resources;
 * GlRenderer passes them on as the context densities.
 */
package core;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * The pixel density of the display that a view is on.
 */
public final class SurfaceMetrics {
	public final float xdpi;
	public final float ydpi;

	private SurfaceMetrics(float xdpi, float ydpi) {
		this.xdpi = xdpi;
		this.ydpi = ydpi;
	}

	public static SurfaceMetrics of(View view) {
		final DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return new SurfaceMetrics(metrics.xdpi, metrics.ydpi);
	}
}
