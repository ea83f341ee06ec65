/*
 * Owns the stack of GL GUI screens. show populates a screen, applies its background and pushes it.
 * The top screen receives touches and back presses, and every screen is updated each frame from
 * the bottom up. Once startup completes it switches to the game view and starts the music; it also
 * passes billing results on.
 */
package core;

import android.content.Intent;
import android.widget.ViewAnimator;

import com.privemex.aircontrol2.AirControlActivity;

import d.GameEventListener;

import dk.lantevik.aircontrol.glguiframework.GLGUIScreen;
import dk.lantevik.aircontrol.sounds.MusicPlayer;
import dk.lantevik.androidapi11.AsyncTaskSdk11;
import dk.lantevik.opengl.GLRegistry;

import java.util.ArrayList;

/**
 * Runs the game's screens: a stack of GL GUI screens, of which the top one gets the touches.
 */
public final class GameController implements GameEventListener {
	private static final int GAME_VIEW = 1;

	public final AirControlActivity activity;
	private final ViewAnimator viewSwitcher;
	/**
	 * Ordered bottom to top and guarded by this object's lock in the synchronized methods.
	 */
	private final ArrayList<GLGUIScreen> screens = new ArrayList<GLGUIScreen>();
	/** Whether the menu game runs behind the screens. */
	public boolean menuGameRunning;

	public GameController(AirControlActivity activity, ViewAnimator viewSwitcher, GlViewHolder glViewHolder) {
		this.activity = activity;
		this.viewSwitcher = viewSwitcher;
	}

	public void start() {
		GLRegistry.init(activity, this);
	}

	public synchronized void show(GLGUIScreen screen) {
		screen.populate();
		screen.applyBackground(this);
		screens.add(screen);
	}

	public synchronized void close(GLGUIScreen screen) {
		// onClose runs only if the screen was on the stack, so closing the same screen twice runs
		// it once.
		if (screens.remove(screen)) {
			screen.onClose();
		}
	}

	public synchronized GLGUIScreen getTopScreen() {
		// Returns null when no screen is shown.
		return screens.isEmpty() ? null : screens.get(screens.size() - 1);
	}

	public void startMenuGame() {
		menuGameRunning = true;
	}

	public void clearGame() {
		menuGameRunning = false;
	}

	public synchronized void update(float dt) {
		// Iterates over a copy, so a screen shown or closed during an update doesn't disturb the
		// loop.
		for (final GLGUIScreen screen : new ArrayList<GLGUIScreen>(screens)) {
			screen.update(dt);
		}
	}

	/** A touch-up that the top screen reports back closes it. */
	public void onTouch(int action, float x, float y) {
		final GLGUIScreen top = getTopScreen();
		// Only the top screen sees touches; the screens below it never do.
		if (top != null && top.onTouch(action, x, y)) {
			close(top);
		}
	}

	/** Closes the top screen if it can go back. */
	public boolean handleBack() {
		final GLGUIScreen top = getTopScreen();
		if (top != null && top.canGoBack()) {
			close(top);
			return true;
		}
		return false;
	}

	/** The game is ready: it shows and its music loads, as onStart does once the game is ready. */
	public void onStartupComplete() {
		viewSwitcher.setDisplayedChild(GAME_VIEW);
		startMenuGame();
		// The music loads on the serial executor, one task at a time, off the main thread.
		AsyncTaskSdk11.executeOnSerialExecutor(new MusicLoadTask(MusicPlayer.getInstance()).task);
	}

	public synchronized void onSignInChanged() {
		// Each screen is populated again, so that it reflects the new sign-in state.
		for (final GLGUIScreen screen : screens) {
			screen.populate();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Billing.REQUEST_CODE) {
			Billing.onResult(data);
		}
	}
}
