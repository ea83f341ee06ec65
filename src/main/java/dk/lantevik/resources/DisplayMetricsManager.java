/*
 * Caches the real display metrics in static fields and reports width and height swapped to match
 * the requested orientation. updateFromDisplay fills in the metrics, reapplies the stored
 * orientation and sets initialised; before that call, the getters throw IllegalStateException.
 * setOrientation may run earlier, as ContextParameters does, and its choice is kept for the next
 * update.
 */
package dk.lantevik.resources;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import dk.lantevik.androidapi17.DisplaySdk17;

public final class DisplayMetricsManager {
	public static float refreshRate;
	public static Point screenSize = new Point();
	public static float density = 1f;
	private static DisplayMetrics metrics = new DisplayMetrics();
	private static DisplayOrientation orientation = DisplayOrientation.LANDSCAPE;
	public static volatile boolean initialised = false;
	
	/**
	 * Synchronized on the class together with setOrientation, so a swap never interleaves with an
	 * update.
	 */
	public synchronized static void updateFromDisplay(Display display) {
		DisplaySdk17.getRealMetrics(display, metrics);
		screenSize.x = metrics.widthPixels;
		screenSize.y = metrics.heightPixels;
		setOrientation(orientation);
		refreshRate = display.getRefreshRate();
		density = metrics.density;
		
		initialised = true;
	}
	
	public synchronized static void setOrientation(DisplayOrientation newOrientation) {
		orientation = newOrientation;
		boolean landscapeOrientationSpecified = orientation == DisplayOrientation.LANDSCAPE;
		int width = screenSize.x;
		int height = screenSize.y;
		
		if ((landscapeOrientationSpecified && width > height) || (!landscapeOrientationSpecified && width < height)) {
			//Dimensions already match the requested orientation
			screenSize.x = width;
			screenSize.y = height;
		} else {
			screenSize.y = width;
			screenSize.x = height;
		}
	}
	
	private static void checkInitialised() {
		if (!initialised) {
			throw new IllegalStateException("DisplayMetricsManager not initialised yet");
		}
	}
	
	public static float getDiagonalInches() {
		checkInitialised();
		// Uses the raw pixel counts over per-axis dpi rather than the swapped screenSize, so the
		// result does not depend on orientation; for example, 1080 px at 540 dpi and 1920 px at
		// 480 dpi give sqrt(4+16), about 4.47 inches.
		return (float)Math.sqrt((float)Math.pow(metrics.widthPixels / metrics.xdpi, 2) + (float)Math.pow(metrics.heightPixels / metrics.ydpi, 2));
	}
	
	public static int getScreenWidth() { checkInitialised(); return screenSize.x; }
	public static int getScreenHeight() { checkInitialised(); return screenSize.y; }
	public static float getDensity() { checkInitialised(); return density; }

	public enum DisplayOrientation {
		LANDSCAPE,
		PORTRAIT;
	}
}
