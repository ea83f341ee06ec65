/*
 * Reads and writes DisplayMetrics.densityDpi behind an SDK version check, keeping the field access
 * in a nested class; below version 4 the getter returns 0 and the setter does nothing.
 */
package dk.lantevik.androidapi4;

import android.util.DisplayMetrics;

import d.SdkInfo;

public class DisplayMetricsSdk4 {
	/**
	 * Density buckets in dots per inch; the default equals the medium value of 160.
	 */
	public static final int DENSITY_LOW = 120;
	public static final int DENSITY_MEDIUM = 160;
	public static final int DENSITY_HIGH = 240;
	public static final int DENSITY_DEFAULT = DENSITY_MEDIUM;

	
	public static int getDensityDpi(DisplayMetrics metrics) {
		if (SdkInfo.sdkVersion >= 4) {
			return DisplayMetricsSdk4Inner.getDensityDpi(metrics);
		} else {
			// Zero stands for an unavailable density and is distinct from all three bucket
			// constants.
			return 0;
		}
	}
	
	public static void setDensityDpi(DisplayMetrics metrics, int densityDpi) {
		if (SdkInfo.sdkVersion >= 4) {
			DisplayMetricsSdk4Inner.setDensityDpi(metrics, densityDpi);
		}
	}

	static class DisplayMetricsSdk4Inner {
		static int getDensityDpi(DisplayMetrics metrics) {
			return metrics.densityDpi;
		}

		static void setDensityDpi(DisplayMetrics metrics, int densityDpi) {
			metrics.densityDpi = densityDpi;
		}
	}
}
