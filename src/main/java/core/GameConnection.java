/*
 * Reports the sign-in service's current state to the activity. connect calls the success or
 * failure callback depending on whether a player is signed in, and signOut signs out, then
 * notifies the activity.
 */
package core;

import com.google.android.gms.games.Games;

import dk.lantevik.gameservices.basegameutils.GoogleGameActivity;

/**
 * The connection to the game sign-in service; it reports each outcome to the activity.
 */
public final class GameConnection {
	private final GoogleGameActivity listener;

	public GameConnection(GoogleGameActivity listener) {
		this.listener = listener;
	}

	public void connect() {
		if (Games.isSignedIn()) {
			listener.onSignInSucceeded();
		} else {
			listener.onSignInFailed();
		}
	}

	public void signOut() {
		Games.signOut();
		listener.onSignOut();
	}
}
