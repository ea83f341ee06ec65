package com.privemex.aircontrol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the app as the host would and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void reset() throws Exception {
		Host.resetProcess();
	}

	@Test
	public void launchReachesReadyGame() throws Exception {
		final AirControlActivity activity = Host.launch().get();
		final ViewAnimator switcher = findSwitcher(activity.getWindow().getDecorView());

		System.out.println("Screen of " + activity.getClass().getName() + ":");
		System.out.println("  switcher shows child " + switcher.getDisplayedChild() + ": " + switcher.getCurrentView());
		final Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			System.out.println("  dialog: " + ((TextView) dialog.findViewById(android.R.id.title)).getText());
		}
		System.out.println("  game ready: " + Host.isReady(activity));

		assertTrue(Host.isReady(activity));
		assertEquals(1, switcher.getDisplayedChild());
	}

	static ViewAnimator findSwitcher(View view) {
		if (view instanceof ViewAnimator) {
			return (ViewAnimator) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final ViewAnimator found = findSwitcher(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
