/*
 * A full-screen GUI screen that keeps the current game as its background and centres each of its
 * top-level children. Touch downs can be switched off, any touch up can be made to dismiss it, and
 * a close action runs when the controller closes it.
 */
package core;

import dk.lantevik.aircontrol.glguiframework.GLGUIFullScreen;

/**
 * A modal screen that shows its panels centred and keeps the game behind it as it is.
 */
public class GLGUIDialog extends GLGUIFullScreen {
	private boolean touchable = true;
	private boolean dismissOnTap;
	private Runnable closeAction;

	public GLGUIDialog() {
		super(true, GLGUIFullScreen.BackgroundGameType.KEEP_CURRENT);
	}

	public final void setTouchable(boolean value) {
		touchable = value;
	}

	public final void setCloseAction(Runnable action) {
		closeAction = action;
	}

	public final void setDismissOnTap(boolean value) {
		dismissOnTap = value;
	}

	@Override
	public void populate() {
		for (final GLGUIComponent child : children) {
			child.layout();
			// Example: on an 800 by 480 screen, a 300 by 200 panel lands at (250, 140).
			child.x = (getScreenWidth() - child.width) / 2;
			child.y = (getScreenHeight() - child.height) / 2;
		}
	}

	@Override
	public void onTouchDown(int px, int py) {
		if (touchable) {
			// When the dialog is not touchable nothing gets pressed, so its touch ups click
			// nothing.
			super.onTouchDown(px, py);
		}
	}

	/** A dialog that closes on tap asks to be closed by any touch-up. */
	@Override
	public boolean onTouchUp(int px, int py) {
		super.onTouchUp(px, py);
		return dismissOnTap;
	}

	@Override
	protected void onClose() {
		if (closeAction != null) {
			closeAction.run();
		}
	}
}
