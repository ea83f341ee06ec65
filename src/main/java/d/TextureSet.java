/*
 * Records the draw calls of the frame being built in a pending list. flush moves that list into
 * the last-frame slot and starts an empty one, so readers get a whole frame while the next one is
 * recorded. Every method locks the set, so one thread may record while another reads.
 */
package d;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame's draw list, the renderer stand-in's drawing: each call is recorded. flush() hands the
 * pending calls over as the last drawn frame.
 */
public final class TextureSet {
	/** One recorded draw call: a filled rectangle (texture null, text null), a sprite or a text. */
	public static final class Draw {
		/**
		 * Filled rectangles carry their own color and alpha; sprites and text always get color 0
		 * and alpha 1.
		 */
		public final int color;
		public final float alpha;
		public final String texture;
		public final String text;
		public final float x, y, width, height;
		public final int z;

		Draw(int color, float alpha, String texture, String text, float x, float y, float width, float height, int z) {
			this.color = color;
			this.alpha = alpha;
			this.texture = texture;
			this.text = text;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.z = z;
		}
	}

	/**
	 * Swapped, not cleared, on flush: once a list becomes lastFrame this class never adds to it
	 * again, so a caller may keep the list it got.
	 */
	private ArrayList<Draw> pending = new ArrayList<Draw>();
	/**
	 * An empty list before the first flush, never null.
	 */
	private List<Draw> lastFrame = new ArrayList<Draw>();

	public synchronized void fillRect(int color, float alpha, float x, float y, float width, float height, int z) {
		pending.add(new Draw(color, alpha, null, null, x, y, width, height, z));
	}

	public synchronized void drawSprite(String texture, float x, float y, float width, float height, int z) {
		pending.add(new Draw(0, 1, texture, null, x, y, width, height, z));
	}

	public synchronized void drawText(String text, float x, float y, float width, float height, int z) {
		pending.add(new Draw(0, 1, null, text, x, y, width, height, z));
	}

	public synchronized void flush() {
		lastFrame = pending;
		pending = new ArrayList<Draw>();
	}

	public synchronized List<Draw> getLastFrame() {
		return lastFrame;
	}
}
