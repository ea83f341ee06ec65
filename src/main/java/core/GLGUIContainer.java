/*
 * Holds child components and passes layout, drawing and touches through them. Children are drawn
 * in the order they were added, each with this container's position added to the origin. Hit tests
 * go the other way, last child first, with the position subtracted. A touch down remembers the
 * clickable element under it and marks it pressed, a move off that element lets go, and a touch up
 * on that same element clicks it.
 */
package core;

import dk.lantevik.aircontrol.glguiframework.GLGUIScreen;
import dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions;
import dk.lantevik.opengl.GLRegistry;

import java.util.ArrayList;

/**
 * An element that holds others. Touches go to the clickable element under them: down presses it,
 * up on it clicks it, a move off it lets go.
 */
public abstract class GLGUIContainer extends GLGUIElement {
	protected final ArrayList<GLGUIComponent> children = new ArrayList<GLGUIComponent>();
	protected float spacing;
	protected GLGUIScreen.AdPlacement placement = GLGUIScreen.AdPlacement.None;
	/**
	 * The element marked pressed by the last touch down, or null. Only the touch handlers below
	 * set and clear it.
	 */
	private GLGUIElement pressedElement;

	public void add(GLGUIComponent child) {
		children.add(child);
	}

	@Override
	public GLGUIContainer center() {
		super.center();
		return this;
	}

	public GLGUIContainer setBackground(ScaledBitmapDefinitions.Drawable drawable) {
		useBackground(drawable);
		return this;
	}

	public GLGUIContainer setHighlightBackground(ScaledBitmapDefinitions.Drawable drawable) {
		highlightBackground = drawable;
		return this;
	}

	public void setSpacing(float value) {
		spacing = value;
	}

	public void setAdPlacement(GLGUIScreen.AdPlacement value) {
		placement = value;
	}

	/** Adds an image at its texture's size. */
	public GLGUIElement addImage(ScaledBitmapDefinitions.Drawable drawable) {
		// A horizontal panel with no children. useBackground grows it to the texture's size, and
		// its layout adds nothing beyond padding.
		final GLGUILinearPanel image = new GLGUILinearPanel(true);
		image.setBackground(drawable);
		add(image);
		return image;
	}

	public GLGUIElement addText(String text, GLRegistry.TextSize size) {
		final GLGUILabel label = GLGUILabel.create(text, size);
		add(label);
		return label;
	}

	public float getScreenWidth() {
		return width;
	}

	public float getScreenHeight() {
		return height;
	}

	@Override
	protected void draw(float originX, float originY) {
		super.draw(originX, originY);
		for (final GLGUIComponent child : children) {
			child.draw(originX + x, originY + y);
		}
	}

	@Override
	protected GLGUIElement findClickable(float px, float py) {
		// This container's own action, when it has one and the point is inside, wins over its
		// children.
		final GLGUIElement self = super.findClickable(px, py);
		if (self != null) {
			return self;
		}
		// Checks the last-added child first, because later children are drawn over earlier ones.
		for (int i = children.size() - 1; i >= 0; i--) {
			// Converts the point into this container's frame, which is the frame its children's x
			// and y are in.
			final GLGUIElement hit = children.get(i).findClickable(px - x, py - y);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	public void onTouchDown(int px, int py) {
		pressedElement = findClickable(px, py);
		if (pressedElement != null) {
			pressedElement.pressed = true;
		}
	}

	/** Clicks the pressed element if the touch ends on it. True asks for this screen to close. */
	public boolean onTouchUp(int px, int py) {
		// Released before the click, so the element no longer shows as pressed whatever the click
		// goes on to do.
		final GLGUIElement target = pressedElement;
		release();
		// Example: pressing a button and lifting on it clicks it. Lifting anywhere else only
		// releases it.
		if (target != null && target == findClickable(px, py)) {
			target.click();
		}
		// A plain container never asks to be closed. GLGUIDialog overrides this to return its
		// dismiss flag.
		return false;
	}

	public void onTouchMove(int px, int py) {
		// After a release, moving back onto the element doesn't press it again, so the following
		// touch up clicks nothing.
		if (pressedElement != null && pressedElement != findClickable(px, py)) {
			release();
		}
	}

	private void release() {
		if (pressedElement != null) {
			pressedElement.pressed = false;
			pressedElement = null;
		}
	}

	/** Called when the game controller closes this screen. */
	protected void onClose() {
	}
}
