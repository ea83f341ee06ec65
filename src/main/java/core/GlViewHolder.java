/*
 * Holds one activity's GL view state and funnels work toward its render thread. runOnRenderer
 * sends work straight to the render controller once that exists, and otherwise keeps it in a list.
 * runPending later runs that list on the render thread. Both methods take the object's lock, so no
 * work can be added from another thread while the list is being run.
 */
package core;

import android.view.ViewStub;

import com.privemex.aircontrol2.AirControlActivity;

import dk.lantevik.opengl.GLSurfaceViewMaxSize;
import dk.lantevik.resources.SettingsHolder;

import java.util.ArrayList;

/**
 * The GL view of one activity, from its stub to its render controller. Work for the render thread
 * that comes before the render controller exists is kept until the render thread takes it.
 */
public final class GlViewHolder {
	public final AirControlActivity activity;
	public final ViewStub surfaceStub;
	public final AppConfig viewConfig;
	public final Settings settings;
	public GLSurfaceViewMaxSize surfaceView;
	public SurfaceMetrics surfaceMetrics;
	public RenderController renderController;
	public boolean active;
	/**
	 * Kept work, in the order it was given; only runPending empties it.
	 */
	private final ArrayList<Runnable> pending = new ArrayList<Runnable>();

	public GlViewHolder(AirControlActivity activity, ViewStub surfaceStub, AppConfig viewConfig) {
		this.activity = activity;
		this.surfaceStub = surfaceStub;
		this.viewConfig = viewConfig;
		this.settings = SettingsHolder.getInstance();
		this.active = true;
	}

	public synchronized void runOnRenderer(Runnable work) {
		if (renderController != null) {
			renderController.queueEvent(work);
		} else {
			pending.add(work);
		}
	}

	/** Runs the kept work; called on the render thread. */
	synchronized void runPending() {
		for (final Runnable work : pending) {
			work.run();
		}
		pending.clear();
	}

	public void onWindowFocus() {
		if (surfaceView != null) {
			surfaceView.requestFocus();
		}
	}
}
