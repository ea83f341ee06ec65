/*
 * Robolectric tests of the GL layer on a landscape 1024x768 mdpi screen. Before each test the
 * process state is reset, the game is launched until ready, and the activity's GL view holder is
 * fetched so the renderer can be driven by hand on the test thread with a 1280x720 surface. The
 * tests check the surface and screen sizes, the cached text fonts, frame drawing and touch
 * scaling, the low-memory levels and their stored setting, the texture-combining and mipmap flags,
 * the display metrics and the SDK wrappers.
 */
package com.privemex.aircontrol2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import core.GlViewHolder;
import core.Prefs;
import core.SettingKeys;

import d.TextTexture;
import d.TextureSet;

import dk.lantevik.aircontrol.glguiframework.GLGUIDialogCreator;
import dk.lantevik.aircontrol.glguiframework.GLGUIFullScreen;
import dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions;
import dk.lantevik.androidapi4.BitmapFactoryOptionsSdk4;
import dk.lantevik.androidapi4.BuildSdk4;
import dk.lantevik.androidapi4.CanvasSdk4;
import dk.lantevik.androidapi4.DisplayMetricsSdk4;
import dk.lantevik.opengl.ContextParameters;
import dk.lantevik.opengl.GLRegistry;
import dk.lantevik.resources.DisplayMetricsManager;
import dk.lantevik.resources.SettingsHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class GlTest {
	private AirControlActivity activity;
	private GlViewHolder holder;

	@Before
	public void launchAndCreateSurface() throws Exception {
		Host.resetProcess();
		activity = Host.launch().get();
		// The holder is a private field of AirControlActivity, so it is read by reflection.
		holder = (GlViewHolder) Host.get(activity, AirControlActivity.class, "glViewHolder");
		// The renderer is called directly with null GL objects, in the order the GL thread calls
		// it: surface created, then surface changed.
		holder.renderController.renderer.onSurfaceCreated(null, null);
		holder.renderController.renderer.onSurfaceChanged(null, 1280, 720);
	}

	@Test
	public void surfaceSizesAndTextFonts() {
		// contextParameters keeps the 1280x720 surface from onSurfaceChanged apart from the
		// 1024x768 screen set by the qualifiers.
		final ContextParameters params = GLRegistry.contextParameters;
		assertEquals(1280, params.width);
		assertEquals(720, params.height);
		assertEquals(1024, params.screenWidth);
		assertEquals(768, params.screenHeight);

		final TextTexture medium = GLRegistry.getTextFont(GLRegistry.TextSize.Medium, GLRegistry.TextTypes.Fancy);
		// The Fancy Medium font is expected at 25 scaled by 0.95, and unstroked.
		assertEquals(25 * 0.95f, medium.size, 0.001f);
		assertFalse(medium.stroked);
		// A second request for the same size and type must return the cached object.
		assertSame(medium, GLRegistry.getTextFont(GLRegistry.TextSize.Medium, GLRegistry.TextTypes.Fancy));
		// The overload without a type must give a stroked font.
		assertTrue(GLRegistry.getTextFont(GLRegistry.TextSize.Medium).stroked);
		// Normal and Fancy are separate fonts even at the same size.
		assertNotSame(medium, GLRegistry.getTextFont(GLRegistry.TextSize.Medium, GLRegistry.TextTypes.Normal));

		// After the language setting changes to Japanese, the text scale is expected to stay 0.95.
		Prefs.getInstance().put(SettingKeys.LANGUAGE, "ja");
		assertEquals(0.95f, GLRegistry.getTextScale(), 0.001f);

		// A new surface must rebuild the fonts, so a font reference kept across it is not the one
		// handed out afterwards.
		holder.renderController.renderer.onSurfaceCreated(null, null);
		assertNotSame(medium, GLRegistry.getTextFont(GLRegistry.TextSize.Medium, GLRegistry.TextTypes.Fancy));
	}

	/** A full screen that keeps the touches it gets; a touch-up asks to close it when closeOnUp. */
	static final class TouchScreen extends GLGUIFullScreen {
		final List<String> touches = new ArrayList<String>();
		boolean closeOnUp;

		/**
		 * The background height given here, 0.5, is the alpha the test expects on the first fill.
		 */
		TouchScreen(float backgroundHeight) {
			super(false, GLGUIFullScreen.BackgroundGameType.CLEAR_GAME, backgroundHeight);
		}

		/**
		 * There is no content to build: this screen only records its touches.
		 */
		@Override
		public void populate() {
		}

		@Override
		public void onTouchDown(int x, int y) {
			touches.add("down " + x + "," + y);
		}

		@Override
		public boolean onTouchUp(int x, int y) {
			touches.add("up " + x + "," + y);
			// The returned flag is what asks the controller to close the screen, as the last
			// touch-up below shows.
			return closeOnUp;
		}

		@Override
		public void onTouchMove(int x, int y) {
			touches.add("move " + x + "," + y);
		}
	}

	@Test
	public void framesUpdateScreensAndTouchesReachTheTopScreen() {
		final TouchScreen screen = new TouchScreen(0.5f);
		Host.controller(activity).show(screen);
		// Showing a full screen must not set the menu game running.
		assertFalse(Host.controller(activity).menuGameRunning);
		// One frame draws the screen; its first recorded call is a fill over the whole 1280x720
		// surface at the background alpha.
		holder.renderController.renderer.onDrawFrame(null);
		final TextureSet.Draw fill = GLRegistry.textureSet.getLastFrame().get(0);
		assertEquals(0.5f, fill.alpha, 0);
		assertEquals(1280, fill.width, 0);
		assertEquals(720, fill.height, 0);
		assertEquals(999, fill.z);

		// The view is 1024x768, the surface 1280x720: touches are scaled to the surface.
		touch(MotionEvent.ACTION_DOWN, 8.56f, 32);
		// Each coordinate is multiplied by surface size over view size, 1280/1024 = 1.25 across
		// and 720/768 = 0.9375 down, then truncated: the down at 8.56, 32 becomes 10.7, 30 and
		// arrives as 10, 30.
		touch(MotionEvent.ACTION_MOVE, 16, 64);
		touch(MotionEvent.ACTION_UP, 24, 96);
		assertEquals("[down 10,30, move 20,60, up 30,90]", screen.touches.toString());
		// Touch-ups that return false leave the screen on top.
		assertSame(screen, Host.controller(activity).getTopScreen());
		screen.closeOnUp = true;
		// With closeOnUp set, one touch-up takes the screen away and leaves nothing on top.
		touch(MotionEvent.ACTION_UP, 12, 22);
		assertNull(Host.controller(activity).getTopScreen());

		// A view taller than the cap of 1080: a tap on the button's centre in view pixels hits it.
		holder.surfaceView.layout(0, 0, 2560, 1440);
		// A 2560x1440 view over a 1920x1080 surface: both axes scale by 3/4, so a point in surface
		// units times 4/3 is the view pixel to touch.
		holder.renderController.renderer.onSurfaceChanged(null, 1920, 1080);
		// The rate-the-game dialog is shown and drawn once, so its buttons appear in the last
		// frame.
		Host.controller(activity).show(GLGUIDialogCreator.create(GLGUIDialogCreator.Dialogs.RATE_THE_GAME_DIALOG, null));
		holder.renderController.renderer.onDrawFrame(null);
		// The right button is found by its texture name; a down and an up at its centre, turned
		// into view pixels, must press it.
		for (final TextureSet.Draw button : GLRegistry.textureSet.getLastFrame()) {
			if (ScaledBitmapDefinitions.Drawable.dialogButtonRight.name().equals(button.texture)) {
				touch(MotionEvent.ACTION_DOWN, (button.x + button.width / 2) * 4 / 3, (button.y + button.height / 2) * 4 / 3);
				touch(MotionEvent.ACTION_UP, (button.x + button.width / 2) * 4 / 3, (button.y + button.height / 2) * 4 / 3);
			}
		}
		// The press must start an activity with a view intent.
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	/**
	 * Dispatches one MotionEvent in view coordinates, with the down time and the event time both
	 * set to now and no meta state.
	 */
	private void touch(int action, float x, float y) {
		final long now = SystemClock.uptimeMillis();
		holder.surfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void lowMemoryLevels() throws Exception {
		// A stored level of 4 is expected to read back as 1 after init, with low-memory mode on
		// and one level-1 event tracked.
		SettingsHolder.getInstance().putInt("lowMemoryLevel", 4);
		GLRegistry.init(activity, Host.controller(activity));
		assertEquals(1, GLRegistry.getLowMemoryLevel());
		assertTrue(GLRegistry.lowMemoryMode);
		assertEquals(1, StartupTest.countEvents(activity.getTracker(), "AcLowMem_Lvl1"));

		// With 0 stored, init leaves low memory off, and setLowMemory then stores 1.
		SettingsHolder.getInstance().putInt("lowMemoryLevel", 0);
		GLRegistry.init(activity, Host.controller(activity));
		assertFalse(GLRegistry.isLowMemory());
		GLRegistry.setLowMemory();
		assertEquals(1, SettingsHolder.getInstance().getInt("lowMemoryLevel", 0));
		// Each escalation raises the level by one, from 2 to 6; at 6 the next escalation returns
		// false.
		for (int level = 2; level <= 6; level++) {
			assertTrue(GLRegistry.escalateLowMemory());
			assertEquals(level, GLRegistry.getLowMemoryLevel());
		}
		assertFalse(GLRegistry.escalateLowMemory());
		// setLowMemory at level 6 must not lower it, and the stored value stays at the 1 written
		// earlier.
		GLRegistry.setLowMemory();
		assertEquals(6, GLRegistry.getLowMemoryLevel());
		assertEquals(1, SettingsHolder.getInstance().getInt("lowMemoryLevel", 0));

		// One out-of-memory report must track exactly one event.
		GLRegistry.onOutOfMemory();
		assertEquals(1, StartupTest.countEvents(activity.getTracker(), "AC2LowMem_OutOfMem"));

		// Pausing must hand the pending fill over, which leaves exactly one draw in the last
		// frame, and must stop the registry running until it is unpaused.
		GLRegistry.textureSet.fillRect(1, 1, 0, 0, 1, 1, 0);
		GLRegistry.setPaused(true);
		assertFalse(GLRegistry.isRunning());
		assertEquals(1, GLRegistry.textureSet.getLastFrame().size());
		GLRegistry.setPaused(false);
		assertTrue(GLRegistry.isRunning());
	}

	@Test
	public void textureCombiningAndMipmapAreStored() {
		// Texture combining starts allowed; once disabled, it stays off across a new surface.
		assertTrue(GLRegistry.contextParameters.texCombAllowed);
		GLRegistry.disableTexComb();
		assertFalse(GLRegistry.contextParameters.texCombAllowed);
		assertFalse(GLRegistry.isTexCombAllowed());
		holder.renderController.renderer.onSurfaceCreated(null, null);
		assertFalse(GLRegistry.contextParameters.texCombAllowed);

		// The mipmap flag is written through to the device-only settings.
		GLRegistry.contextParameters.setMipmap(true);
		assertTrue(SettingsHolder.getInstance().getBoolean("gl_mipmap_key", false));
	}

	@Test
	public void displayMetricsFollowTheOrientation() {
		// With the manager marked uninitialised, reading the width must throw
		// IllegalStateException.
		DisplayMetricsManager.initialised = false;
		try {
			DisplayMetricsManager.getScreenWidth();
			fail();
		} catch (final IllegalStateException expected) {
		}
		// A portrait ContextParameters is built before the refresh, and the screen sizes are then
		// expected swapped, with the width as the short side.
		new ContextParameters(9, ContextParameters.Orientation.PORTRAIT);
		DisplayMetricsManager.updateFromDisplay(activity.getWindowManager().getDefaultDisplay());
		assertEquals(768, DisplayMetricsManager.getScreenWidth());
		assertEquals(1024, DisplayMetricsManager.getScreenHeight());
		final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The diagonal is expected within 0.01 of the landscape size in inches; at 160 dpi on both
		// axes that is hypot(6.4, 4.8) = 8.
		final double inches = Math.hypot(1024 / metrics.xdpi, 768 / metrics.ydpi);
		assertEquals(inches, DisplayMetricsManager.getDiagonalInches(), 0.01);
	}

	/**
	 * Each SDK 4 wrapper is checked against the framework field or value that it sets or reads.
	 */
	@Test
	public void sdkWrappersReachAndroid() {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		BitmapFactoryOptionsSdk4.setInScaled(options, false);
		assertFalse(options.inScaled);
		assertEquals(Build.MANUFACTURER, BuildSdk4.getBuildManufacturer());
		final Canvas canvas = new Canvas();
		CanvasSdk4.setDensity(canvas, 240);
		assertEquals(240, canvas.getDensity());
		final DisplayMetrics metrics = new DisplayMetrics();
		DisplayMetricsSdk4.setDensityDpi(metrics, DisplayMetricsSdk4.DENSITY_HIGH);
		assertEquals(240, DisplayMetricsSdk4.getDensityDpi(metrics));
		assertNotNull(BuildSdk4.getBuildManufacturer());
	}
}
