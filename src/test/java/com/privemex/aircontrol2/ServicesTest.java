/*
 * Robolectric tests of what AirControlActivity sets up around the game: ad setup and how pausing
 * treats native ad views, the analytics hits sent on start, sign-in that only a test's own
 * Games.signIn call starts, billing results, music that follows the activity lifecycle, and the
 * reminder alarm set on stop. Every test begins from Host.resetProcess, so coins, ad lists and
 * settings written by an earlier test are not seen. Work that ends after a lifecycle call returns
 * is awaited by polling every 10 ms, with a five-second deadline.
 */
package com.privemex.aircontrol2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.BillingService;
import com.google.android.gms.games.Games;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyNativeAdView;

import core.AdState;
import core.AppEnvironment;
import core.Billing;
import core.CoinManager;
import core.GLGUIDialog;
import core.GameState;
import core.Prefs;
import core.SettingKeys;

import dk.lantevik.aircontrol.sounds.MusicPlayer;
import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.slideandfly.billing.PurchaseState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	@Before
	public void reset() throws Exception {
		Host.resetProcess();
		// clientOptions is also cleared by hand, so adsOffRunNone can require it to stay null when
		// ads are off.
		AdColony.clientOptions = null;
	}

	/**
	 * Gives a MediaPlayer already started on MusicPlayer's track, so a test can check that pausing
	 * makes isPlaying false.
	 */
	private static MediaPlayer playingPlayer() {
		Host.registerMusic();
		final MediaPlayer player = MediaPlayer.create(RuntimeEnvironment.getApplication(), MusicPlayer.getTrack(RuntimeEnvironment.getApplication()));
		player.start();
		return player;
	}

	@Test
	public void adsConfigureRewardPauseAndResume() throws Exception {
		// The first launch is discarded. After two launches exactly one reward listener must
		// exist, so a repeated launch must not register another.
		Host.launch();
		final ActivityController<AirControlActivity> controller = Host.launch();
		assertEquals("version:2.5,store:google", AdColony.clientOptions);
		assertEquals(1, AdState.rewardListeners.size());
		// Coins start at zero after the reset, so a 50-coin reward must leave exactly 50.
		AdColony.reward("coins", 50);
		assertEquals(50, CoinManager.getInstance().getCoinAmount());

		final AdColonyNativeAdView playing = new AdColonyNativeAdView(controller.get());
		playing.N = playingPlayer();
		final AdColonyNativeAdView idle = new AdColonyNativeAdView(controller.get());
		// The list mixes a view whose N is playing, a null entry and a view with no N. Pause must
		// skip the null and treat the two views differently: both get r, but only the playing one
		// is stopped and shows D.
		AdState.nativeAdViews.add(playing);
		AdState.nativeAdViews.add(null);
		AdState.nativeAdViews.add(idle);
		AdState.showPauseOverlay = true;
		controller.pause();
		assertTrue(AdState.paused && playing.r && idle.r);
		assertFalse(playing.N.isPlaying());
		assertEquals(View.VISIBLE, playing.D.getVisibility());
		assertEquals(View.GONE, idle.D.getVisibility());

		controller.resume();
		assertFalse(AdState.paused);
		// r is not expected to be cleared by the time resume returns, so the loop waits up to 5000
		// ms before the final check.
		final long end = System.currentTimeMillis() + 5000;
		while ((playing.r || idle.r) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertFalse(playing.r || idle.r);
	}

	@Test
	public void adsOffRunNone() throws Exception {
		// Ads are disabled before launch, so nothing may be set up: clientOptions stays at the
		// null from reset, no reward listener is added, and pause leaves a listed view's r false.
		AppEnvironment.adsDisabled = true;
		final ActivityController<AirControlActivity> controller = Host.launch();
		final AdColonyNativeAdView view = new AdColonyNativeAdView(controller.get());
		AdState.nativeAdViews.add(view);
		controller.pause();
		assertNull(AdColony.clientOptions);
		assertTrue(AdState.rewardListeners.isEmpty());
		assertFalse(view.r);
	}

	@Test
	public void startSendsScreenHitAndEvent() throws Exception {
		final AirControlActivity activity = Host.launch().get();
		// The first hit must be the screenview, with the SDK level as text in cd1 and 2.5 in cd2.
		// The start event must be counted exactly once.
		final Map<String, String> screen = activity.getTracker().hits.get(0);
		assertEquals("screenview", screen.get("t"));
		assertEquals("" + Build.VERSION.SDK_INT, screen.get("cd1"));
		assertEquals("2.5", screen.get("cd2"));
		assertEquals(1, StartupTest.countEvents(activity.getTracker(), "ActivityStart"));
	}

	@Test
	public void signInByTestOnlyThenOfferAndSignOut() throws Exception {
		final ActivityController<AirControlActivity> controller = Host.launch();
		final AirControlActivity activity = controller.get();
		// Launching alone must not sign in; only the Games.signIn call below does.
		assertFalse(GameState.signedIn);

		// A one-element array lets the anonymous dialog count its populate calls.
		final int[] populated = new int[1];
		Host.controller(activity).show(new GLGUIDialog() {
			@Override
			public void populate() {
				populated[0]++;
			}
		});
		Games.signIn("player");
		// Sign-in is checked only after stop and restart. By then populate must have run twice in
		// all, and the offer flag must be set.
		controller.stop().restart();
		assertTrue(GameState.signedIn);
		assertEquals(2, populated[0]);
		assertTrue(Prefs.getInstance().get(SettingKeys.OFFER_CLAIMED));

		activity.onSignOut();
		assertFalse(GameState.signedIn);
	}

	@Test
	public void purchasesAreUnpaidUnlessTheTestPays() throws Exception {
		final AirControlActivity activity = Host.launch().get();
		// Without setPaid the purchase is unpaid: purchase returns false and no coins are added.
		assertFalse(Billing.purchase(Billing.COINS_ITEM));
		assertEquals(0, CoinManager.getInstance().getCoinAmount());

		BillingService.setPaid(true);
		final Intent paid = BillingService.purchase(Billing.COINS_ITEM);
		final String order = paid.getStringExtra(BillingService.EXTRA_ORDER_ID);
		// The same paid result is delivered twice with one order id. Coins reach 1000, not 2000,
		// and orders holds that single id, so a repeated order is credited once.
		activity.onActivityResult(Billing.REQUEST_CODE, Activity.RESULT_OK, paid);
		activity.onActivityResult(Billing.REQUEST_CODE, Activity.RESULT_OK, paid);
		assertEquals(1000, CoinManager.getInstance().getCoinAmount());
		// Each order's item, market id and date are stored under keys that end with the order id.
		assertEquals(Billing.COINS_ITEM, SettingsHolder.getInstance().getString("PREF_KEY_PROPItem" + order, null));
		assertEquals(order, SettingsHolder.getInstance().getString("PREF_KEY_PROPMarketOrderId" + order, null));
		assertNotNull(SettingsHolder.getInstance().getString("PREF_KEY_PROPOrderDate" + order, null));
		assertEquals(order, SettingsHolder.getInstance().getString("orders", null));

		// fromCode maps 0, 1 and 2, and rejects any other code with IllegalArgumentException,
		// shown here with 3.
		assertEquals(PurchaseState.PURCHASED, PurchaseState.fromCode(0));
		assertEquals(PurchaseState.CANCELED, PurchaseState.fromCode(1));
		assertEquals(PurchaseState.REFUNDED, PurchaseState.fromCode(2));
		try {
			PurchaseState.fromCode(3);
			fail();
		} catch (final IllegalArgumentException expected) {
		}
	}

	/**
	 * Reads MusicPlayer's player field through Host.get; gives null once the player is released.
	 */
	private static MediaPlayer music() throws Exception {
		return (MediaPlayer) Host.get(MusicPlayer.getInstance(), MusicPlayer.class, "player");
	}

	@Test
	public void musicFollowsTheActivity() throws Exception {
		Host.registerMusic();
		final ActivityController<AirControlActivity> controller = Host.launch();
		final long end = System.currentTimeMillis() + 5000;
		// The music starts after launch returns, so the loop waits out both a missing player and
		// one that is not yet playing.
		while ((music() == null || !music().isPlaying()) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertTrue(music().isPlaying());
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		// Opening another activity from the resumed one must leave the music stopped.
		controller.get().startActivity(new Intent(Intent.ACTION_VIEW));
		assertFalse(music().isPlaying());
		// Pause followed by stop must release the player, not just pause it.
		controller.pause().stop();
		assertNull(music());
	}

	@Test
	public void stopSchedulesTheReminderThatReachesThePlayer() throws Exception {
		final ActivityController<AirControlActivity> controller = Host.launch();
		final AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		final NotificationManager shown = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		final long before = System.currentTimeMillis();
		controller.pause().stop();
		final ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The trigger must fall three days after stop: 3 * 86,400,000 = 259,200,000 ms, bounded
		// below by the time before stop and above by now. This matches the REMINDER_INTERVAL
		// default of 3 seen in SettingsTest.
		assertTrue(alarm.triggerAtTime >= before + 3 * 86400000L && alarm.triggerAtTime <= System.currentTimeMillis() + 3 * 86400000L);
		alarm.operation.send();
		// Idling the main looper lets the broadcast be handled before notifications are read. The
		// notification must open the launcher activity.
		shadowOf(Looper.getMainLooper()).idle();
		final PendingIntent open = shadowOf(shown).getAllNotifications().get(0).contentIntent;
		assertEquals(Host.launcherActivity().getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());

		shown.cancelAll();
		// After restart, firing the operation must post nothing, and getNextScheduledAlarm must
		// still find an alarm even after the explicit cancel.
		controller.restart();
		alarms.cancel(alarm.operation);
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(shown).getAllNotifications().isEmpty());
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

		// With an interval of 0, stop must schedule no alarm at all.
		Prefs.getInstance().put(SettingKeys.REMINDER_INTERVAL, 0);
		controller.stop();
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}
}
