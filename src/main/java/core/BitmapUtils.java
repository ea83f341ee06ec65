/*
 * A thin pass-through to Bitmap.createBitmap with the given size and pixel config.
 */
package core;

import android.graphics.Bitmap;

public final class BitmapUtils {
	public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}
}
