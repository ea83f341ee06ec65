package dk.lantevik.androidapi4;

import android.graphics.BitmapFactory;

class BitmapFactoryOptionsSdk4$InnerBitmapFactoryOptionsSdk4 {
	static void setInScaled(BitmapFactory.Options options, boolean inScaled) {
		options.inScaled = inScaled;
	}
}
