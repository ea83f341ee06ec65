/*
 * Gives the activity one GameConnection and connects it on start, on a user's sign-in request, and
 * when the sign-in request returns.
 */
package dk.lantevik.gameservices.basegameutils;

import core.GameConnection;

/**
 * Signs in to the game services (clients: the services asked for) when the activity starts, and
 * when the user asks.
 */
public final class GameHelper {
	public static final int RC_SIGN_IN = 9001;

	public final int clients;
	public final GameConnection connection;

	GameHelper(GoogleGameActivity activity, int clients) {
		this.clients = clients;
		this.connection = new GameConnection(activity);
	}

	void onStart() {
		connection.connect();
	}

	void beginUserInitiatedSignIn() {
		connection.connect();
	}

	void onActivityResult(int requestCode) {
		// Only the request code is checked, so any result of the sign-in request, a cancelled one
		// too, connects again.
		if (requestCode == RC_SIGN_IN) {
			connection.connect();
		}
	}
}
