/*
 * Sets BitmapFactory.Options.inScaled only when the recorded SDK version is at least 4, and does
 * nothing on older versions; the field is touched only inside the nested class, after the version
 * check.
 */
package dk.lantevik.androidapi4;

import android.graphics.BitmapFactory;

import d.SdkInfo;

public class BitmapFactoryOptionsSdk4 {
	public static void setInScaled(BitmapFactory.Options options, boolean inScaled) {
		if (SdkInfo.sdkVersion >= 4) {
			InnerBitmapFactoryOptionsSdk4.setInScaled(options, inScaled);
		}
	}	

	static class InnerBitmapFactoryOptionsSdk4 {
		static void setInScaled(BitmapFactory.Options options, boolean inScaled) {
			options.inScaled = inScaled;
		}
	}
}
