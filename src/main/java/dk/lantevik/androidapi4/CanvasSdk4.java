/*
 * Calls Canvas.setDensity only when the recorded SDK version is at least 4; on older versions the
 * call is skipped without any signal to the caller.
 */
package dk.lantevik.androidapi4;

import android.graphics.Canvas;

import d.SdkInfo;

public class CanvasSdk4 {
	static public void setDensity(Canvas canvas, int density) {
		if (SdkInfo.sdkVersion >= 4) {
			Inner.setDensity(canvas, density);
		}
	}

	static class Inner {
		static void setDensity(Canvas canvas, int density) {
			canvas.setDensity(density);
		}
	}
}
