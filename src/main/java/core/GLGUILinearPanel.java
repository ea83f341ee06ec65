/*
 * Lays children out along one axis in the order they were added. Each child is laid out and
 * measured first, then the panel sizes itself, then the children are placed with spacing between
 * them, centred and stretched where asked.
 */
package core;

/**
 * Lays its children out in a row (horizontal) or a column, spacing between them.
 */
public class GLGUILinearPanel extends GLGUIContainer {
	private final boolean horizontal;

	public GLGUILinearPanel(boolean horizontal) {
		this.horizontal = horizontal;
	}

	@Override
	public void layout() {
		float along = 0;
		float across = 0;
		for (final GLGUIComponent child : children) {
			child.layout();
			along += horizontal ? child.width : child.height;
			across = Math.max(across, horizontal ? child.height : child.width);
		}
		// Spacing goes only between children: three children 50 wide with spacing 10 take 170.
		// With no children, the max keeps the spacing at 0.
		along += spacing * Math.max(0, children.size() - 1);
		if (horizontal) {
			sizeTo(along, across);
		} else {
			sizeTo(across, along);
		}
		final float innerWidth = width - horizontalPadding();
		final float innerHeight = height - verticalPadding();
		// Centring splits the free room: an inner width of 200 and content of 170 start the first
		// child at 15.
		float pos = centered ? ((horizontal ? innerWidth : innerHeight) - along) / 2 : 0;
		for (final GLGUIComponent child : children) {
			// Fill stretches the child across the axis after measuring, so it doesn't change the
			// panel's own size. The child's own layout has already run by then.
			if (child instanceof GLGUIElement && ((GLGUIElement) child).fill) {
				if (horizontal) {
					child.height = innerHeight;
				} else {
					child.width = innerWidth;
				}
			}
			if (horizontal) {
				child.x = innerLeft() + pos;
				child.y = innerTop() + (centered ? (innerHeight - child.height) / 2 : 0);
				pos += child.width + spacing;
			} else {
				child.x = innerLeft() + (centered ? (innerWidth - child.width) / 2 : 0);
				child.y = innerTop() + pos;
				pos += child.height + spacing;
			}
		}
	}
}
