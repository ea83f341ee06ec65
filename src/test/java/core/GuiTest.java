/*
 * Drives the GL dialogs through GameController on a 1280 by 720 surface and checks them by what
 * each frame drew, read back from GLRegistry.textureSet. The helpers build on one another: frame
 * renders once, texts and sprite scan a new frame, tap finds a button's sprite and touches its
 * centre, and assertDialog combines them to check title, message, bounds and the right button.
 * Each test starts from a reset process with the surface created and sized by hand.
 * GameConfig.isAmazonBuild is static, so it is cleared after every test.
 */
package core;

import static dk.lantevik.aircontrol.glguiframework.GLGUIDialogCreator.Dialogs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.Games;
import com.privemex.aircontrol2.AirControlActivity;
import com.privemex.aircontrol2.Host;
import com.privemex.aircontrol2.R;

import d.TextureSet;

import dk.lantevik.aircontrol.game.aircontrol.AirCraftTypeDef;
import dk.lantevik.aircontrol.glguiframework.GLGUIDialogBuilder;
import dk.lantevik.aircontrol.glguiframework.GLGUIDialogCreator;
import dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions;
import dk.lantevik.opengl.GLRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuiTest {
	private AirControlActivity activity;
	private GameController controller;
	/**
	 * A one-element array, so the lambda passed to every created dialog can count how often it
	 * runs.
	 */
	private final int[] callbacks = new int[1];
	private final Runnable callback = () -> callbacks[0]++;

	@Before
	public void launchWithSurface() throws Exception {
		Host.resetProcess();
		activity = Host.launch().get();
		controller = Host.controller(activity);
		final GlViewHolder holder = (GlViewHolder) Host.get(activity, AirControlActivity.class, "glViewHolder");
		// Sizing the surface to 1280 by 720 sets the bounds that assertDialog checks every draw
		// against.
		holder.renderController.renderer.onSurfaceCreated(null, null);
		holder.renderController.renderer.onSurfaceChanged(null, 1280, 720);
	}

	@After
	public void notAmazon() {
		GameConfig.isAmazonBuild = false;
	}

	/**
	 * Creates a dialog of the given type with the counting callback and shows it on top.
	 */
	private GLGUIDialog show(GLGUIDialogCreator.Dialogs type) {
		final GLGUIDialog dialog = GLGUIDialogCreator.create(type, callback);
		controller.show(dialog);
		return dialog;
	}

	/** Draws a frame and gives what it drew. */
	private List<TextureSet.Draw> frame() {
		GLRegistry.glRenderer.onDrawFrame(null);
		return GLRegistry.textureSet.getLastFrame();
	}

	/**
	 * Joins the text of every text draw in draw order, each followed by a space. A dialog that
	 * draws a title, a message and one button label reads "title message label ", which lets
	 * assertDialog use startsWith and endsWith.
	 */
	private String texts() {
		final StringBuilder all = new StringBuilder();
		for (final TextureSet.Draw draw : frame()) {
			if (draw.text != null) {
				all.append(draw.text).append(' ');
			}
		}
		return all.toString();
	}

	/**
	 * Renders a new frame and returns the first draw whose texture equals the drawable's enum
	 * name, or null when none was drawn.
	 */
	private TextureSet.Draw sprite(ScaledBitmapDefinitions.Drawable drawable) {
		for (final TextureSet.Draw draw : frame()) {
			if (drawable.name().equals(draw.texture)) {
				return draw;
			}
		}
		return null;
	}

	private void tap(ScaledBitmapDefinitions.Drawable button) {
		final TextureSet.Draw draw = sprite(button);
		// Touches the button's centre with 0 and then 1; a draw at x 100 with width 200 is touched
		// at x 200. A button that was not drawn gives a NullPointerException here.
		controller.onTouch(0, draw.x + draw.width / 2, draw.y + draw.height / 2);
		controller.onTouch(1, draw.x + draw.width / 2, draw.y + draw.height / 2);
	}

	private void assertDialog(GLGUIDialogCreator.Dialogs type, int title, String message, int button) {
		// The current top screen is closed first, so only the new dialog is drawn and read.
		controller.close(controller.getTopScreen());
		show(type);
		final String texts = texts();
		assertTrue(texts, texts.startsWith(activity.getString(title) + " "));
		assertTrue(texts, texts.contains(message));
		final TextureSet.Draw background = sprite(ScaledBitmapDefinitions.Drawable.dialogBackground);
		final TextureSet.Draw right = sprite(ScaledBitmapDefinitions.Drawable.dialogButtonRight);
		// Every draw must lie inside the 1280 by 720 surface.
		for (final TextureSet.Draw draw : frame()) {
			assertTrue(draw.x >= 0 && draw.y >= 0 && draw.x + draw.width <= 1280 && draw.y + draw.height <= 720);
		}
		// A button of 0 means the dialog must draw no right button. Otherwise the text must end
		// with the button's label, and the button's right edge must meet the background's right
		// edge within 0.01.
		if (button == 0) {
			assertNull(right);
		} else {
			assertTrue(texts, texts.endsWith(activity.getString(button) + " "));
			assertEquals(background.x + background.width, right.x + right.width, 0.01f);
		}
	}

	@Test
	public void everyDialogTypeBuilds() {
		assertDialog(BUY_THE_GAME, R.string.upgrade, activity.getString(R.string.genericUpgradeText), R.string.visit_store);
		assertDialog(HelpAlerts, R.string.alerts, activity.getString(R.string.alerts_text), 0);
		assertDialog(CannotUseRedAlertsYet, R.string.not_yet, activity.getString(R.string.not_yet_text), 0);
		assertDialog(MAP_IN_FULL_ONLY, R.string.premium_map, activity.getString(R.string.this_map_is_only_available_in_the_paid_version_of_air_control_2_)
				+ " " + activity.getString(R.string.genericUpgradeText), R.string.visit_store);
		// 30 coins are added and the expected message is formatted with 30. The Google build
		// offers a purchase button; the Amazon build below gets another text and no button.
		CoinManager.getInstance().addCoins(30);
		assertDialog(NEED_MORE_COINS, R.string.need_more_coins, activity.getString(R.string.need_more_coins_text, 30), R.string.purchase);
		GameConfig.isAmazonBuild = true;
		assertDialog(NEED_MORE_COINS, R.string.need_more_coins, activity.getString(R.string.need_more_coins_text_amazon, 30), 0);
		assertDialog(RATE_THE_GAME_DIALOG, R.string.rate_the_game, activity.getString(R.string.rate_the_game_text), R.string.sure);
		assertDialog(SIGN_IN_TO_GOOGLE_PLAY_SERVICES, R.string.sign_in, activity.getString(
				R.string.sign_in_to_google_play_services_for_achievements_leaderboards_and_to_sync_progress_to_all_your_devices_via_the_cloud_), R.string.sign_in);
		// The total-progress text must begin with these numbers, and the dialog must draw both a
		// coin sprite and a red alert sprite.
		assertDialog(TotalProgress, R.string.global_rank, "x1.0  1  3 " + activity.getString(R.string.complete_more_achievements_to_increase_), 0);
		assertTrue(sprite(ScaledBitmapDefinitions.Drawable.coin) != null && sprite(ScaledBitmapDefinitions.Drawable.redAlert) != null);
		// A touch pair at (1, 1), near the corner, must close the dialog.
		controller.onTouch(0, 1, 1);
		controller.onTouch(1, 1, 1);
		assertNull(controller.getTopScreen());

		// Created with a null callback. Its text must start with the purchase title and the
		// need-more-coins text for the 30 coins still held.
		controller.show(GLGUIDialogCreator.create(DIALOG_PURCHASE_DIAMONDS, null));
		assertTrue(texts().startsWith(activity.getString(R.string.purchase) + " " + activity.getString(R.string.need_more_coins_text, 30)));
	}

	@Test
	public void buttonsRunTheirActionsAndKeepTheDialogOpen() {
		final GLGUIDialog store = show(BUY_THE_GAME);
		// The store button must open the market page for this package and leave the dialog on top.
		// handleBack then returns true.
		tap(ScaledBitmapDefinitions.Drawable.dialogButtonRight);
		assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
		assertSame(store, controller.getTopScreen());
		assertTrue(controller.handleBack());

		show(RATE_THE_GAME_DIALOG);
		tap(ScaledBitmapDefinitions.Drawable.dialogButtonRight);
		assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
		controller.handleBack();

		show(SIGN_IN_TO_GOOGLE_PLAY_SERVICES);
		Games.signIn("player");
		// The player signs in before the tap, so the sign-in button must leave signedIn set.
		tap(ScaledBitmapDefinitions.Drawable.dialogButtonRight);
		assertTrue(GameState.signedIn);
		controller.handleBack();

		show(NEED_MORE_COINS);
		// The purchase button buys nothing, since purchases are unpaid unless a test pays, and it
		// does not run the callback. Back runs the callback once and closes the dialog.
		tap(ScaledBitmapDefinitions.Drawable.dialogButtonRight);
		assertEquals(0, CoinManager.getInstance().getCoinAmount());
		assertEquals(0, callbacks[0]);
		assertTrue(controller.handleBack());
		assertEquals(1, callbacks[0]);
		assertNull(controller.getTopScreen());

		controller.show(GLGUIDialogCreator.create(DIALOG_PURCHASE_DIAMONDS, null));
		tap(ScaledBitmapDefinitions.Drawable.dialogButtonRightSmall);
		assertEquals(0, CoinManager.getInstance().getCoinAmount());
	}

	/**
	 * Returns the first child of a container element as a label; any other element fails the cast.
	 */
	private static GLGUILabel label(GLGUIElement panel) {
		return (GLGUILabel) ((GLGUIContainer) panel).children.get(0);
	}

	@Test
	public void builderHelpersPickBackgroundsAndTextSizes() {
		// Small buttons pick the On or Off left background by state. A localized Neutral button
		// gets the small right background with its highlighted form and is 160 wide.
		assertSame(ScaledBitmapDefinitions.Drawable.dialogButtonLeftSmallOn, GLGUIDialogBuilder.createSmallButton("A", true, GLGUIDialogBuilder.State.On).background);
		assertSame(ScaledBitmapDefinitions.Drawable.dialogButtonLeftSmallOff, GLGUIDialogBuilder.createSmallButton("A", true, GLGUIDialogBuilder.State.Off).background);
		final GLGUIElement neutral = GLGUIDialogBuilder.createLocalizedButton(R.string.sure, GLGUIDialogBuilder.State.Neutral);
		assertSame(ScaledBitmapDefinitions.Drawable.dialogButtonRightSmall, neutral.background);
		assertSame(ScaledBitmapDefinitions.Drawable.dialogButtonRightSmallHighlighted, neutral.highlightBackground);
		assertEquals(160, neutral.width, 0);

		final ScaledBitmapDefinitions.Drawable left = ScaledBitmapDefinitions.Drawable.dialogButtonLeft;
		// Styled buttons must use the large font for Purchase and the medium font for Visit store.
		assertSame(GLRegistry.getTextFont(GLRegistry.TextSize.Large), label(GLGUIDialogBuilder.createStyledButton("Purchase", true, left, left)).font);
		assertSame(GLRegistry.getTextFont(GLRegistry.TextSize.Medium), label(GLGUIDialogBuilder.createStyledButton("Visit store", true, left, left)).font);

		assertSame(ScaledBitmapDefinitions.Drawable.dialogBackgroundSlim, GLGUIDialogBuilder.createSlimBackground().background);
		assertEquals(activity.getString(R.string.settings), label(GLGUIDialogBuilder.createSettingsTitle()).getLines().get(0));
	}

	@Test
	public void aircraftImagesByScale() {
		assertSame(ScaledBitmapDefinitions.Drawable.FLY_B2, AirCraftTypeDef.B2.getScaledColoured(1.0f));
		assertSame(ScaledBitmapDefinitions.Drawable.FLY_B2_HD60, AirCraftTypeDef.B2.getScaledColoured(0.6f));
		assertSame(ScaledBitmapDefinitions.Drawable.FLY_B2_W_HD50, AirCraftTypeDef.B2.getScaledWhite(0.5f));
		// The log is cleared so the scale warning is the first ErrorReporter entry.
		ShadowLog.clear();
		// 0.75 has no image of its own: the 50 image is returned and the scale is logged as an
		// error.
		assertSame(ScaledBitmapDefinitions.Drawable.FLY_B2_HD50, AirCraftTypeDef.B2.getScaledColoured(0.75f));
		assertEquals("Unexpceted scale 0.75", ShadowLog.getLogsForTag("ErrorReporter").get(0).msg);
		assertSame(ScaledBitmapDefinitions.Drawable.FLY_HELI_MILI_YELLOW_HD60, AirCraftTypeDef.HeliMili_Yellow.getScaledColoured(0.6f));
		// Every aircraft type must have 0.6 images, both coloured and white.
		for (final AirCraftTypeDef type : AirCraftTypeDef.values()) {
			assertTrue(type.getScaledColoured(0.6f).name().endsWith("_HD60") && type.getScaledWhite(0.6f).name().endsWith("_HD60"));
		}
		// Only some types have a rotor: Heli gives ROTOR1, BlackBird gives none.
		assertSame(ScaledBitmapDefinitions.Drawable.ROTOR1, AirCraftTypeDef.Heli.getScaledRotor());
		assertNull(AirCraftTypeDef.BlackBird.getScaledRotor());
		assertEquals(10.0f, AirCraftTypeDef.OrangeTwoPropeller.turnspeed, 0);
	}
}
