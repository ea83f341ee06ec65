/*
 * Caps the height of the GL surface's buffer while the view keeps its layout size, so the system
 * stretches the smaller buffer over the view. The cap is applied when it is set and again on every
 * size change.
 */
package dk.lantevik.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * A GLSurfaceView whose surface height can be capped, keeping the view's aspect.
 */
public final class GLSurfaceViewMaxSize extends GLSurfaceView {
	private int maxHeight;
	private int scaleMode;

	public GLSurfaceViewMaxSize(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
	}

	/** An 8-bit-per-channel config, with a 16-bit depth buffer when depth is asked for. */
	public void setEGLConfigChooser(int red, int green, int blue, int alpha, boolean depth) {
		// The channel sizes pass through as given, with a 16-bit depth buffer or none, and never a
		// stencil buffer.
		setEGLConfigChooser(red, green, blue, alpha, depth ? 16 : 0, 0);
	}

	/** With a scale mode other than 0, the surface is at most maxHeight pixels high. */
	public void setMaxPreferredViewHeight(int maxHeight, int scaleMode) {
		this.maxHeight = maxHeight;
		this.scaleMode = scaleMode;
		// Before layout the size is 0x0, so with a non-negative cap nothing changes until
		// onSizeChanged applies it.
		applyMaxHeight(getWidth(), getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyMaxHeight(w, h);
	}

	private void applyMaxHeight(int w, int h) {
		if (scaleMode != 0 && h > maxHeight) {
			// The width keeps the view's aspect and is truncated: a 2560x1440 view with a cap of
			// 1080 gets a 1920x1080 buffer.
			getHolder().setFixedSize(w * maxHeight / h, maxHeight);
		}
	}
}
