/*
 * Returns Build.MANUFACTURER when the recorded SDK version is at least 4, otherwise the fixed
 * string "UnknownApi3"; the field is read only inside the nested class.
 */
package dk.lantevik.androidapi4;

import android.os.Build;

import d.SdkInfo;

public class BuildSdk4 {
	public static String getBuildManufacturer() {
		if (SdkInfo.sdkVersion >= 4) {
			return Inner.getBuildManufacturer();
		} else {
			return "UnknownApi3";
		}
	}	

	static class Inner {
		static String getBuildManufacturer() {
			return Build.MANUFACTURER;
		}
	}
}
