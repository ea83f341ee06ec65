package dk.lantevik.androidapi4;

import android.os.Build;

class BuildSdk4$Inner {
	static String getBuildManufacturer() {
		return Build.MANUFACTURER;
	}
}
