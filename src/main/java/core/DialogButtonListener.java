/*
 * Runs a dialog button's optional action, then closes the game controller's top screen unless the
 * builder says to keep the dialog open.
 */
package core;

import dk.lantevik.aircontrol.glguiframework.GLGUIDialogBuilder;
import dk.lantevik.opengl.GLRegistry;

/**
 * A dialog button: runs its action, then closes the dialog unless the builder keeps it open.
 */
public final class DialogButtonListener implements Runnable {
	private final GLGUIDialogBuilder builder;
	private final Runnable action;

	public DialogButtonListener(GLGUIDialogBuilder builder, Runnable action) {
		this.builder = builder;
		this.action = action;
	}

	@Override
	public void run() {
		if (action != null) {
			action.run();
		}
		if (!GLGUIDialogBuilder.isKeepOpen(builder)) {
			// The cast needs GLRegistry.eventListener to hold the GameController. The top screen
			// is looked up only after the action has run.
			final GameController controller = (GameController) GLRegistry.eventListener;
			controller.close(controller.getTopScreen());
		}
	}
}
