/*
 * Adds game-service sign-in and an analytics tracker to the game activity. The GameHelper is built
 * in the constructor and receives onStart and activity results after the superclass has handled
 * them. The tracker is made on the first request under the activity's lock, so all callers share
 * one. The sign-in callbacks do nothing here and are for subclasses to override.
 */
package dk.lantevik.gameservices.basegameutils;

import android.content.Intent;

import com.google.android.gms.analytics.Tracker;

import dk.lantevik.views.GameActivity;

/**
 * A game activity that signs in to the game services and has an analytics tracker.
 */
public abstract class GoogleGameActivity extends GameActivity {
	protected final GameHelper gameHelper;
	private Tracker tracker;

	protected GoogleGameActivity(int clients) {
		gameHelper = new GameHelper(this, clients);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameHelper.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		gameHelper.onActivityResult(requestCode);
	}

	public void beginUserInitiatedSignIn() {
		gameHelper.beginUserInitiatedSignIn();
	}

	public synchronized Tracker getTracker() {
		if (tracker == null) {
			tracker = new Tracker();
		}
		return tracker;
	}

	public void onSignInSucceeded() {
	}

	public void onSignInFailed() {
	}

	public void onSignOut() {
	}
}
