/*
 * A container that places each child at the coordinates given to add, relative to its own top-left
 * corner. It sizes itself to reach the right and bottom edges of all its children, plus padding.
 */
package core;

/**
 * Keeps each child at the place it was added at; its size covers them all.
 */
public final class GLGUIAbsolutePanel extends GLGUIContainer {
	public void add(GLGUIElement child, float childX, float childY) {
		child.x = childX;
		child.y = childY;
		add(child);
	}

	@Override
	public void layout() {
		float right = 0;
		float bottom = 0;
		for (final GLGUIComponent child : children) {
			final float childX = child.x;
			// Saved before and restored after the child's layout, so that the given place survives
			// even if that layout moves the child.
			final float childY = child.y;
			child.layout();
			child.x = childX;
			child.y = childY;
			// Example: a child at (10, 20) sized 30 by 40 gives right 40 and bottom 60. Both start
			// at 0, so an empty panel sizes to its padding only.
			right = Math.max(right, childX + child.width);
			bottom = Math.max(bottom, childY + child.height);
		}
		sizeTo(right, bottom);
	}
}
