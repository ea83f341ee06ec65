package dk.lantevik.androidapi4;

import android.util.DisplayMetrics;

class DisplayMetricsSdk4$DisplayMetricsSdk4Inner {
	static int getDensityDpi(DisplayMetrics metrics) {
		return metrics.densityDpi;
	}

	static void setDensityDpi(DisplayMetrics metrics, int densityDpi) {
		metrics.densityDpi = densityDpi;
	}
}
