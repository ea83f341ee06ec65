/*
 * Fills metrics with the display's full real size, including areas that system decorations take.
 */
package dk.lantevik.androidapi17;

import android.util.DisplayMetrics;
import android.view.Display;

public class DisplaySdk17 {
	public static void getRealMetrics(Display display, DisplayMetrics metrics) {
		display.getRealMetrics(metrics);
	}
}
