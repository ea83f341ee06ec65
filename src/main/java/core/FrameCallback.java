package core;

import android.util.Log;

/**
 * Called after each frame: logs the frame rate each second when asked.
 */
public class FrameCallback {
	private int framesThisSecond;
	private float time;

	public void onFrame(float dt, boolean showFps) {
		framesThisSecond++;
		time += dt;
		if (time >= 1f) {
			if (showFps) {
				Log.i("FrameCallback", "fps " + framesThisSecond);
			}
			framesThisSecond = 0;
			time = 0;
		}
	}
}
