package dk.lantevik.androidapi4;

import android.graphics.Canvas;

class CanvasSdk4$Inner {
	static void setDensity(Canvas canvas, int density) {
		canvas.setDensity(density);
	}
}
