/*
 * Starts a user-initiated sign-in on GLRegistry.activity, which must be a GoogleGameActivity or
 * the cast throws.
 */
package core;

import dk.lantevik.gameservices.basegameutils.GoogleGameActivity;
import dk.lantevik.opengl.GLRegistry;

/**
 * Starts a sign-in that the user asked for.
 */
public final class SignInAction implements Runnable {
	@Override
	public void run() {
		((GoogleGameActivity) GLRegistry.activity).beginUserInitiatedSignIn();
	}
}
