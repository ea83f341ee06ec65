/*
 * Holds the settings and capabilities of one GL context: the id and orientation are fixed at
 * construction, while renderer strings, buffer flags, densities and sizes are public fields filled
 * in later. Constructing one also pushes the orientation into DisplayMetricsManager, which may
 * swap its stored width and height, and setMipmap mirrors its value into the persisted settings.
 */
package dk.lantevik.opengl;

import dk.lantevik.resources.DisplayMetricsManager;
import dk.lantevik.resources.SettingsHolder;

public final class ContextParameters {
	
	public final int contextId;
	public final Orientation orientation;
	public String renderer;
	public String vendor;
	public String extensions;
	public float refreshRate;
	public boolean texCombAllowed;
	public boolean texCombining;
	public boolean stencilBuffer;
	public boolean depthBuffer;
	public int stencilBits;
	public int maxTextureSize;
	boolean mipmap;
	public boolean multisampling;
	public boolean dither;
	public float densityX;
	public float densityY;
	/**
	 * Volatile, so a write from one thread is seen by other threads without locking; surfaceReady
	 * below works the same way.
	 */
	public volatile boolean contextLost;
	public int screenWidth;
	public int screenHeight;
	/** The GL surface size; screenWidth and screenHeight are the display's. */
	public int width;
	public int height;
	public volatile boolean surfaceReady;

	
	public ContextParameters(int contextId, Orientation orientation) {
		this.contextId = contextId;
		this.orientation = orientation;
		DisplayMetricsManager.setOrientation(orientation == Orientation.LANDSCAPE ? DisplayMetricsManager.DisplayOrientation.LANDSCAPE : DisplayMetricsManager.DisplayOrientation.PORTRAIT);
	}
	
	public final void setMipmap(boolean mipmap) {
		this.mipmap = mipmap;
		// Stored under "gl_mipmap_key", so the choice persists in the settings as well as in this
		// object.
		SettingsHolder.getInstance().putBoolean("gl_mipmap_key", mipmap);
	}
	
	public enum Orientation {
		LANDSCAPE,
		PORTRAIT;
	}
}
