/*
 * Keeps process-wide static state for the GL game: context parameters, texture libraries, sprite
 * batches, the text texture cache, and the pause and low-memory flags. init must run first; it
 * reads the start-paused setting and the persisted low-memory level, which it clamps to 1. The
 * low-memory level is guarded by a private lock and rises through setLowMemory, onOutOfMemory or
 * escalateLowMemory up to 6, and only levels up to 1 are written back to the settings. getTextFont
 * builds text textures lazily per type and size; it needs initTextCache, contextParameters and an
 * AirControlActivity to be set beforehand.
 */
package dk.lantevik.opengl;

import android.content.Context;
import android.graphics.Typeface;

import com.privemex.aircontrol2.AirControlActivity;

import d.FontLibrary;
import d.GameEventListener;
import d.GlCommandQueue;
import d.GlFlush;
import d.GlRenderer;
import d.Logger;
import d.ResourcePool;
import d.EventSink;
import d.SpriteBatch;
import d.TextTexture;
import d.TextureSet;

import core.EventTracker;
import core.GameConfig;
import core.Prefs;
import core.SettingKeys;

import dk.lantevik.gameplatform.systems.TimeSystem;
import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.views.GameEventActivity;

public final class GLRegistry {
	
	public static ContextParameters contextParameters;
	public static boolean debugEnabled = false;
	public static ResourcePool resourcePool;
	public static EventSink eventSink;
	public static GlCommandQueue commandQueue;
	public static boolean lowMemoryMode;
	public static SpriteBatch spriteBatchA;
	public static SpriteBatch spriteBatchB;
	public static SpriteBatch spriteBatchC;
	public static TextureLibrary tileTextures;
	public static TextureLibrary spriteTextures;
	public static TextureLibrary uiTextures;
	public static TextureLibrary textTextures;
	public static TextureSet textureSet;
	public static GlRenderer glRenderer;
	/**
	 * Text scales for the aspect-ratio bands chosen in getTextScale; only the squarest band
	 * differs from 1.
	 */
	private static float textScaleWide = 1;
	private static float textScaleMid = 1;
	private static float textScaleSquare = 0.95f;

	/** First index: TextTypes. Second: TextSize */
	public static TextTexture[][] textCache = new TextTexture[4][];
	private static float cjkTextScale = 1f;
	public static FontLibrary fontLibrary;
	public static TimeSystem timeSystem;

	public static GameEventActivity activity;

	public static Context context;

	public static GameEventListener eventListener;

	/**
	 * Guards lowMemoryLevel; the pause flags are volatile and are set without it.
	 */
	private static Object lock = new Object();

	private static volatile boolean paused;
	private static volatile boolean running;
	private static boolean outOfMemory;
	private static int lowMemoryLevel;
	private static volatile boolean pauseChanged;
	private static volatile boolean resumePending;
	public static volatile boolean initialized;
	private static boolean forceReload;

	public static void init(GameEventActivity activity, GameEventListener eventListener) {
		GLRegistry.activity = activity;
		context = GameConfig.context;
		GLRegistry.eventListener = eventListener;
		paused = GameConfig.startPaused;
		pauseChanged = false;
		resumePending = false;
		running = !paused;
		int level;

		synchronized (lock) {
			// The stored level is read under the lock and clamped, so a 4 left in the settings
			// comes back as level 1 with lowMemoryMode true.
			lowMemoryLevel = SettingsHolder.getInstance().getInt("lowMemoryLevel", 0);
			
			if (lowMemoryLevel > 1) {
				lowMemoryLevel = 1;
			}
			
			lowMemoryMode = lowMemoryLevel > 0;
			level = lowMemoryLevel;
		}
		
		// Tracking uses the local copy taken inside the lock, so the lock is not held during the
		// call.
		if (level > 0) {
			EventTracker.instance.track("AcLowMem_Lvl" + level, 5);
		}
	}

	public static void markForceReload() {
		forceReload = true;
	}

	public static boolean isLowMemory() {
		boolean res;
		
		synchronized (lock) {
			res = lowMemoryLevel > 0;
		}
		
		return res;
	}
	
	public static int getLowMemoryLevel() {
		int res;
		
		synchronized (lock) {
			res = lowMemoryLevel;
		}
		
		return res;
	}

	/**
	 * Raises the level to 1 and persists it only when it is zero or below, so a higher escalated
	 * level is kept; the current level is reported either way.
	 */
	public static void setLowMemory() {
		synchronized (lock) {		
			if (lowMemoryLevel <= 0) {
				lowMemoryLevel = 1;
				
				SettingsHolder.getInstance().putInt("lowMemoryLevel", lowMemoryLevel);
			}
		}

		reportLowMemory();
	}
	
	private static void reportLowMemory() {
		Logger.log("lowMemory", lowMemoryLevel);
	}
	
	

	/** Marks that memory ran out and switches to low memory mode */
	public static void onOutOfMemory() {
		// setLowMemory takes the same lock again, which Java allows because monitors are
		// reentrant.
		synchronized (lock) {
			outOfMemory = true;
			setLowMemory();
		}

		EventTracker.instance.track(EventTracker.getPrefix() + "LowMem_OutOfMem", 1);
	}

	/**
	 * Escalates lowmemory - levels above 1 are not stored in the settings
	 * @return True if another level of lowmemory was possible, false if already at max level
	 */
	public static boolean escalateLowMemory() {
		boolean res = true;
		
		synchronized (lock) {
			// The level rises by one per call up to a cap of 6. From 0 it becomes 1 and is saved;
			// from 1 upward it changes only in memory; at 6 the call changes nothing and returns
			// false.
			if (lowMemoryLevel < 6) {
				lowMemoryLevel++;
				
				if (lowMemoryLevel <= 1) {
					SettingsHolder.getInstance().putInt("lowMemoryLevel", lowMemoryLevel);	
				}
			} else {
				res = false;
			}
		}
		
		reportLowMemory();
		return res;
	}

	public static void setPaused(boolean newPaused) {
		// Pending GL work is flushed before the flags change.
		GlFlush.flush();
		
		paused = newPaused;
		pauseChanged = true;
		// running is true only when the game is unpaused and no resume is pending.
		running = !resumePending && !paused;
	}


	public static boolean isRunning() {
		return running;
	}

	public static TextTexture getTextFont(TextSize size) {
		return getTextFont(size, TextTypes.NormalStroked);
	}
	
	public static TextTexture getTextFont(TextSize size, TextTypes type) {
		// Example: Medium (25) on a 1280x800 screen has ratio 1.6, which falls in no band, so the
		// scale is 1 and the size is 25.
		float s = size.size * getTextScale();
		int sizeIndex = size.ordinal();
		TextTexture[] typeCache = textCache[type.ordinal()];
		boolean stroked = type == TextTypes.NormalStroked || type == TextTypes.FancyStroked;
		Typeface font;
		// The cast throws ClassCastException unless the registered activity is an
		// AirControlActivity.
		AirControlActivity acActivity = (AirControlActivity) activity;
		
		if (type == TextTypes.Fancy || type == TextTypes.FancyStroked) {
			font = acActivity.getFancyTypeface();
		} else {
			font = acActivity.getNormalTypeface();
		}
		
		// A texture is built once per type and size and then reused, so later changes of scale or
		// typeface do not reach cached textures until initTextCache replaces the array.
		if (typeCache[sizeIndex] == null)
			typeCache[sizeIndex] = new TextTexture(textTextures, s, stroked, font);
		
		return typeCache[sizeIndex];
	}
	
	public static float getTextScale() {
		float ratio = (float)contextParameters.screenWidth / contextParameters.screenHeight;
		float baseScale;
		
		// Bands: a ratio below 1.45 uses 0.95, below 1.53 uses textScaleMid, below 1.6 uses
		// textScaleWide, and anything wider uses 1; for example, 1024x768 gives 1.33 and a scale
		// of 0.95.
		baseScale = ratio < 1.45f ? textScaleSquare : (ratio < 1.53f ? textScaleMid : (ratio < 1.6f ? textScaleWide : 1));
		
		String lang = Prefs.getInstance().get(SettingKeys.LANGUAGE);
		// Japanese, Korean and Chinese language codes are multiplied by cjkTextScale, which is 1
		// here, so the result does not change.
		return lang.equals("ja") || lang.equals("ko") || lang.equals("zh") ?  baseScale * cjkTextScale : baseScale;
	}

	public static void initTextCache() {
		// Sizes the cache from the enums as 4 types by 6 sizes, all null, which also drops every
		// cached texture.
		textCache = new TextTexture[TextTypes.values().length][TextSize.values().length];
	}

	/**
	 * The flag is persisted, and isTexCombAllowed reads the settings rather than the field, so it
	 * returns false from now on, including in later runs.
	 */
	public static void disableTexComb() {
		contextParameters.texCombAllowed = false;
		SettingsHolder.getInstance().putBoolean("GlTexCombAllowed", false);
	}
	
	public static boolean isTexCombAllowed() {
		return SettingsHolder.getInstance().getBoolean("GlTexCombAllowed", true);
	}

	public enum TextSize {
		/**
		 * Base sizes, multiplied by getTextScale; the ordinal indexes the second dimension of
		 * textCache.
		 */
		XSmall(16),
		Small(18),
		Medium(25),
		Large(30),
		XL(38),
		XXL(50);

		public final int size;

		private TextSize(int size) {
			this.size = size;
		}
	}

	public enum TextTypes {
		/**
		 * The ordinal indexes the first dimension of textCache; the Stroked types build stroked
		 * textures and the Fancy types use the fancy typeface.
		 */
		Normal,
		NormalStroked,
		Fancy,
		FancyStroked;
	}
}
