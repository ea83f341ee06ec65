/*
 * The base of the GL GUI tree: a position in the parent's coordinates plus a size. layout sets the
 * size, draw paints at an origin that the parent supplies, and findClickable does hit testing,
 * which finds nothing by default.
 */
package core;

/**
 * A part of a GL GUI screen: its place within its parent and its size.
 */
public abstract class GLGUIComponent {
	public float x;
	public float y;
	public float width;
	public float height;

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** Works out the size of this component and the places of its parts. */
	public void layout() {
	}

	/** Draws this component into the frame. */
	public void update(float dt) {
		draw(0, 0);
	}

	/** Draws with the parent's top left corner at originX, originY. */
	protected abstract void draw(float originX, float originY);

	/** The clickable element under the point, given in the parent's coordinates, or null. */
	protected GLGUIElement findClickable(float px, float py) {
		return null;
	}

	protected final boolean contains(float px, float py) {
		// The bounds are half-open: with x 10 and width 5, px 10 is inside and px 15 is not.
		return px >= x && py >= y && px < x + width && py < y + height;
	}
}
