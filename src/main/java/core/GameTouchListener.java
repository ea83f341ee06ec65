/*
 * Maps down, up and move to the keys 0, 1 and 2, and scales view coordinates to the GL surface's
 * size before passing them to the game controller. Other actions are left unconsumed.
 */
package core;

import android.view.MotionEvent;
import android.view.View;

import com.privemex.aircontrol2.AirControlActivity;

import dk.lantevik.opengl.ContextParameters;
import dk.lantevik.opengl.GLRegistry;

/**
 * Hands the GL view's touches to the game controller in surface pixels: 0 down, 1 up, 2 move.
 */
public final class GameTouchListener implements View.OnTouchListener {
	private final AirControlActivity activity;

	public GameTouchListener(AirControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int key;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			key = 0;
			break;
		case MotionEvent.ACTION_UP:
			key = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			key = 2;
			break;
		default:
			// Returning false leaves cancel and multi-touch actions to other handlers.
			return false;
		}
		// The surface may be smaller than the view (GLSurfaceViewMaxSize); the GUI is in its pixels.
		final ContextParameters surface = GLRegistry.contextParameters;
		// Example: with a surface 1280 wide inside a view 1920 wide, x 960 maps to 640. y scales
		// the same way by the two heights.
		AirControlActivity.getGameController(activity).onTouch(key, event.getX() * surface.width / view.getWidth(),
				event.getY() * surface.height / view.getHeight());
		return true;
	}
}
