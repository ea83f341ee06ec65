/*
 * Creates the game's GlRenderer from the activity, metrics, controller and view config, and
 * publishes it as GLRegistry.glRenderer, so the latest one created is the one found there.
 */
package core;

import android.app.Activity;

import d.GlRenderer;

import dk.lantevik.opengl.GLRegistry;
import dk.lantevik.opengl.GLSurfaceViewMaxSize;

/**
 * The GL surface and the renderer that draws the game into it.
 */
public final class RenderController {
	public final GLSurfaceViewMaxSize surfaceView;
	public final GlRenderer renderer;

	public RenderController(GLSurfaceViewMaxSize surfaceView, Activity activity, SurfaceMetrics metrics,
			GameController controller, int guiHeight, AppConfig viewConfig, RenderOptions options, Settings settings,
			FrameCallback frameCallback) {
		this.surfaceView = surfaceView;
		this.renderer = new GlRenderer(activity, metrics, controller, viewConfig);
		GLRegistry.glRenderer = renderer;
	}

	public void queueEvent(Runnable event) {
		// Passed on to the surface view's own event queue.
		surfaceView.queueEvent(event);
	}
}
