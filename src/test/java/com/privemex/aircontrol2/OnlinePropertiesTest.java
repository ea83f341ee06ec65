/*
 * Tests how the game acts on its online properties: a message of the day shown once per number, a
 * custom message with its own button link, the expiry warning and the expired case, the licence
 * dialog, and refreshing a stale copy from a local HTTP server. Most tests write the downloaded
 * copy into the app's files directory before launching, so start-up reads it as if a fetch had
 * happened. Each test resets the process and the shadow dialog record first, so latest() only sees
 * dialogs made in that test.
 */
package com.privemex.aircontrol2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import core.GameSettings;
import core.OnlineProperties;
import core.PropertiesDownloadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OnlinePropertiesTest {
	/**
	 * Robolectric's application for this test; its files directory holds the downloaded
	 * properties.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() throws Exception {
		// After this reset, latest() returns null until the test makes a dialog.
		Host.resetProcess();
		ShadowAlertDialog.reset();
	}

	/** The downloaded copy of the online properties, as a fetch would have left it. */
	private void downloaded(String text) throws IOException {
		// Writes over any earlier copy, in the platform's default charset.
		try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "online.properties"))) {
			out.write(text);
		}
	}

	private static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs what the click posted, such as starting an activity or
		// finishing, before the asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void messageOfTheDayShowsOncePerNumber() throws Exception {
		// Message 4 with the market flag: the dialog is expected to show the go-to-market text on
		// its neutral button and to store 4 as the last shown number.
		downloaded("messageNumber=4\nmessage=Hello pilots\nmarketButton=true\n");
		final AirControlActivity activity = Host.launch().get();
		final AlertDialog motd = latest();
		assertTrue(motd.isShowing());
		assertEquals(app.getString(R.string.button_go_to_market), motd.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
		// -5 is only the default for a missing key, so the assert can tell a stored 4 from no
		// value.
		assertEquals(4, GameSettings.store.getInt("messageOfDayNumber", -5));
		click(motd, DialogInterface.BUTTON_NEUTRAL);
		// The neutral button must open this package's page in the store.
		assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

		// A second launch with the same number must make no new dialog, so the latest dialog is
		// still the first one.
		Host.launch();
		assertSame(motd, latest());
	}

	@Test
	public void customMessageButtonOpensItsUrl() throws Exception {
		// A custom message takes its positive button's text and link from buttonText and
		// buttonUrl.
		downloaded("messageNumber=1\ncustomMessage=<b>New maps</b>\nbuttonText=Look\nbuttonUrl=https://maps.example/new\n");
		final AirControlActivity activity = Host.launch().get();
		final AlertDialog motd = latest();
		assertEquals("Look", motd.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		click(motd, DialogInterface.BUTTON_POSITIVE);
		final Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://maps.example/new", link.getDataString());
	}

	@Test
	public void noMessageStoresMinusOne() throws Exception {
		// With no downloaded copy, no dialog appears and -1 is stored as the message number.
		Host.launch();
		assertNull(latest());
		assertEquals(-1, GameSettings.store.getInt("messageOfDayNumber", -5));
	}

	@Test
	public void expiryWarningOnlyCloses() throws Exception {
		// With expireVersion 25 and graceVersion 20 the warning text is expected, and its button
		// only closes the dialog: nothing starts and the activity stays open.
		downloaded("expireVersion=25\ngraceVersion=20\n");
		final AirControlActivity activity = Host.launch().get();
		final AlertDialog expired = latest();
		assertEquals(app.getString(R.string.expired_pleaseupdate_warning), shadowOf(expired).getMessage().toString());
		click(expired, DialogInterface.BUTTON_POSITIVE);
		assertFalse(expired.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void expiredVersionOpensMarketAndFinishes() throws Exception {
		// With expireVersion 0 and graceVersion 25 the update text is expected, and its button
		// starts a view intent and finishes the activity.
		downloaded("expireVersion=0\ngraceVersion=25\n");
		final AirControlActivity activity = Host.launch().get();
		final AlertDialog expired = latest();
		assertEquals(app.getString(R.string.expired_pleaseupdate), shadowOf(expired).getMessage().toString());
		click(expired, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void licenceDialogPurchaseOrFinish() throws Exception {
		final AirControlActivity activity = Host.launch().get();
		// Dialog ids are the enum's ordinals; the positive button opens this package's store page
		// and the negative one finishes the activity.
		activity.showDialog(AirControlActivity.Dialogs.LICENSE_INVALID_DIALOG.ordinal());
		final AlertDialog licence = latest();
		click(licence, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(activity.isFinishing());
		click(licence, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		try {
			// One past the last ordinal is not a dialog, so showDialog must throw
			// IllegalArgumentException with the onCreateDialog message.
			activity.showDialog(AirControlActivity.Dialogs.values().length);
			fail();
		} catch (final IllegalArgumentException e) {
			assertTrue(e.getMessage().startsWith("onCreateDialog called with invalid id"));
		}
	}

	@Test
	public void staleRefreshDownloadsFromThisMachine() throws Exception {
		final long start = System.currentTimeMillis();
		// The activity is only created and started, not resumed; the copy is expected to be stale,
		// with a download task already set.
		final AirControlActivity activity = Robolectric.buildActivity(AirControlActivity.class).create().start().get();
		final OnlineProperties props = OnlineProperties.instance;
		assertFalse(props.isFresh());
		assertTrue(props.downloadTask != null);
		final long marked = props.lastFetchTime;
		// lastFetchTime is expected to lie 24 hours less 5 minutes (86400000 ms less 300000 ms)
		// before a moment during the launch, so it is checked against the times taken before and
		// after the launch.
		assertTrue(marked >= start - 86400000L + 300000L && marked <= System.currentTimeMillis() - 86400000L + 300000L);

		// Port 0 lets the system choose a free port; only /online.properties has a handler, which
		// answers with one line.
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/online.properties", exchange -> {
			final byte[] body = "message=Fetched\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			final File file = new File(app.getFilesDir(), "online.properties");
			// No context serves /missing, so the server answers 404, and neither the fetch time
			// nor the file may change; the 500 ms sleep gives the task time to run.
			new PropertiesDownloadTask(props).download(activity, new String[] { base + "missing" });
			Thread.sleep(500);
			assertEquals(marked, props.lastFetchTime);
			assertFalse(file.exists());

			// The good fetch is polled for up to 10 s, until the properties report fresh.
			new PropertiesDownloadTask(props).download(activity, new String[] { base + "online.properties" });
			final long end = System.currentTimeMillis() + 10000;
			while (!props.isFresh() && System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
			assertTrue(props.lastFetchTime >= start);
			assertEquals("message=Fetched\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			assertTrue(props.isFresh());
			// The new file is on disk, but the loaded message stays empty until another activity
			// create reads the file.
			assertEquals("", props.getMessage());
			Robolectric.buildActivity(AirControlActivity.class).create();
			assertEquals("Fetched", props.getMessage());
		} finally {
			// Stops the server at once, in finally, so a failed assert does not leave it running.
			server.stop(0);
		}
	}
}
