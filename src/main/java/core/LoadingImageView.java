/*
 * Image view that posts a listener to its message queue on the first layout after the listener is
 * set.
 */
package core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The loading image. It posts its listener once, when it is first laid out.
 */
public final class LoadingImageView extends ImageView {
	private Runnable listener;
	private boolean fired;

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(Runnable listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// If no listener is set yet, fired stays false, so a later layout still posts it.
		if (!fired && listener != null) {
			fired = true;
			post(listener);
		}
	}
}
