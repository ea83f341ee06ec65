/*
 * Keeps one text font's library, size, stroke flag and typeface, plus a Paint set to that typeface
 * and size. getWidth measures a string with that Paint. getHeight returns the size alone, whatever
 * the string.
 */
package d;

import android.graphics.Paint;
import android.graphics.Typeface;

import dk.lantevik.opengl.TextureLibrary;

/**
 * A font at one size, stroked or not, whose glyphs go into the text texture library.
 */
public final class TextTexture {
	public final TextureLibrary library;
	public final float size;
	public final boolean stroked;
	public final Typeface typeface;
	/**
	 * The stroked flag is never applied to this Paint, so stroked and plain fonts of one size
	 * measure the same.
	 */
	private final Paint paint = new Paint();

	public TextTexture(TextureLibrary library, float size, boolean stroked, Typeface typeface) {
		this.library = library;
		this.size = size;
		this.stroked = stroked;
		this.typeface = typeface;
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}

	public float getWidth(String text) {
		return paint.measureText(text);
	}

	public float getHeight() {
		return size;
	}
}
