package dk.lantevik.androidapi4;

import d.SdkInfo;

public class BuildSdk4 {
	/**
	 * Below SDK 4 this returns the fixed string "UnknownApi3" instead of a manufacturer name.
	 */
	public static String getBuildManufacturer() {
		if (SdkInfo.sdkVersion >= 4) {
			return BuildSdk4$Inner.getBuildManufacturer();
		} else {
			return "UnknownApi3";
		}
	}	
}
