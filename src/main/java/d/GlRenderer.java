/*
 * GLSurfaceView renderer that rebuilds the GL-side registry state on each surface creation and
 * fills in sizes and display data on each surface change. On each frame it advances the game
 * controller by the elapsed seconds, then flushes the texture set. onSurfaceChanged reads the
 * parameters that onSurfaceCreated published, so it relies on the platform calling them in that
 * order.
 */
package d;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import core.AppConfig;
import core.GameController;
import core.SurfaceMetrics;

import dk.lantevik.opengl.ContextParameters;
import dk.lantevik.opengl.GLRegistry;
import dk.lantevik.opengl.TextureLibrary;
import dk.lantevik.resources.DisplayMetricsManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer stand-in: makes no GL call (GLES is native and absent on the host). It keeps the GL-side
 * state in GLRegistry, runs the controller's update each frame and records what is drawn in
 * GLRegistry.textureSet.
 */
public final class GlRenderer implements GLSurfaceView.Renderer {
	private final Activity activity;
	private final SurfaceMetrics metrics;
	private final GameController controller;
	private final AppConfig viewConfig;
	/**
	 * Counts surface creations; the first context gets 1.
	 */
	private int contextCount;
	private long lastFrameTime;

	public GlRenderer(Activity activity, SurfaceMetrics metrics, GameController controller, AppConfig viewConfig) {
		this.activity = activity;
		this.metrics = metrics;
		this.controller = controller;
		this.viewConfig = viewConfig;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Only SCREEN_ORIENTATION_PORTRAIT gives portrait; every other orientation value gives
		// landscape.
		final ContextParameters params = new ContextParameters(++contextCount,
				viewConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ContextParameters.Orientation.PORTRAIT
						: ContextParameters.Orientation.LANDSCAPE);
		params.texCombAllowed = GLRegistry.isTexCombAllowed();
		params.densityX = metrics.xdpi;
		params.densityY = metrics.ydpi;
		GLRegistry.contextParameters = params;
		// Each new surface gets fresh texture libraries and a fresh texture set, replacing the
		// previous ones in GLRegistry.
		GLRegistry.tileTextures = new TextureLibrary();
		GLRegistry.spriteTextures = new TextureLibrary();
		GLRegistry.uiTextures = new TextureLibrary();
		GLRegistry.textTextures = new TextureLibrary();
		GLRegistry.textureSet = new TextureSet();
		GLRegistry.initTextCache();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		final ContextParameters params = GLRegistry.contextParameters;
		params.width = width;
		params.height = height;
		DisplayMetricsManager.updateFromDisplay(activity.getWindowManager().getDefaultDisplay());
		params.screenWidth = DisplayMetricsManager.getScreenWidth();
		params.screenHeight = DisplayMetricsManager.getScreenHeight();
		params.refreshRate = DisplayMetricsManager.refreshRate;
		params.surfaceReady = true;
		// Reset so that the first frame's step is measured from this change, not from an earlier
		// time.
		lastFrameTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		final long now = SystemClock.uptimeMillis();
		// Seconds since the last frame; 16 ms gives 0.016.
		final float dt = (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		controller.update(dt);
		// Comes after the update, so this frame's draws are handed over.
		GlFlush.flush();
	}
}
