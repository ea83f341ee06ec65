/*
 * Base class for GUI screens. It stores whether the screen is modal, turns raw touch events into
 * down, up or move callbacks, and gives defaults that subclasses can override for going back and
 * for setting up the game behind the screen.
 */
package dk.lantevik.aircontrol.glguiframework;

import core.GLGUIContainer;
import core.GameController;

public abstract class GLGUIScreen extends GLGUIContainer {
	private final boolean modal;
	private boolean active;
	public AdPlacement adPlacement = AdPlacement.None;

	public GLGUIScreen(final boolean a_Modal){
		modal = a_Modal;
	}
	
	public abstract void populate();

	// key 0: down, 1: up (may report back), anything else: move
	public final boolean onTouch(int key, float x, float y) {
		// Only an up event can return true, whatever onTouchUp reports; coordinates are truncated
		// to int.
		boolean back = false;
		if(key == 0){
			onTouchDown((int) x, (int)y);
		}else if(key == 1){
			back = onTouchUp((int) x, (int) y);
		}else{
			onTouchMove((int) x, (int) y);
		}
		return back;
	}

	/**
	 * Allows going back by default; subclasses can override this to refuse.
	 */
	public boolean canGoBack() {
		return true;
	}

	public final boolean isModal() {
		return modal;
	}
	public final boolean isActive() {
		return active;
	}

	/**
	 * Does nothing by default; GLGUIFullScreen overrides it.
	 */
	public void applyBackground(GameController a_Game) {
	}

	/**
	 * Where a screen leaves room for an ad.
	 */
	public enum AdPlacement {
		None;
	}
}
