/*
 * Runs one launch after a process reset and checks that start-up reaches the ready state with the
 * view switcher on its child 1. Before the asserts it prints the activity class, the ready flag,
 * the switcher's shown child and the title of any showing dialog to standard output, which tells
 * what the screen held if an assertion fails.
 */
package com.privemex.aircontrol2;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: launches the app as the host would and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchReachesReadyGame() throws Exception {
		Host.resetProcess();
		final AirControlActivity activity = Host.launch().get();
		final ViewAnimator switcher = (ViewAnimator) Host.get(activity, AirControlActivity.class, "viewSwitcher");
		System.out.println("Screen of " + activity.getClass().getName() + ", game ready: " + Host.isReady(activity));
		System.out.println("  switcher shows child " + switcher.getDisplayedChild() + ": " + switcher.getCurrentView());
		// The latest dialog is null when none was made, and it may be one already dismissed, so
		// both conditions are checked.
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + ((TextView) dialog.findViewById(android.R.id.title)).getText());
		}
		assertTrue(Host.isReady(activity));
		assertEquals(1, switcher.getDisplayedChild());
	}
}
