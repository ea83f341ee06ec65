/*
 * Adds to a component the padding, sizing rules, background drawing and click handling shared by
 * labels and containers. Sizes only grow: sizeTo and useBackground keep the larger of the current
 * size and the new need, and a fixed height overrides the measured one. The highlight background
 * shows while the element is pressed, and only elements with a click action answer hit tests.
 */
package core;

import dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions;
import dk.lantevik.opengl.GLRegistry;

/**
 * A component with padding, an optional background image (and one shown while pressed) and an
 * optional click action.
 */
public abstract class GLGUIElement extends GLGUIComponent {
	/** Added to each side, besides the side's own padding. */
	public float padding;
	/**
	 * Per-side padding. The inner area starts at paddingLeft plus padding on the left and
	 * paddingTop plus padding at the top.
	 */
	protected float paddingLeft, paddingRight, paddingTop, paddingBottom;
	protected boolean centered;
	protected boolean fill;
	protected float fixedHeight;
	protected ScaledBitmapDefinitions.Drawable background;
	protected ScaledBitmapDefinitions.Drawable highlightBackground;
	private Runnable onClick;
	/**
	 * Set and cleared by the container's touch handlers. While it is true, draw shows the
	 * highlight background if one is set.
	 */
	boolean pressed;

	public GLGUIElement setPaddingLeft(float value) {
		paddingLeft = value;
		return this;
	}

	public GLGUIElement setPaddingRight(float value) {
		paddingRight = value;
		return this;
	}

	public GLGUIElement setPaddingTop(float value) {
		paddingTop = value;
		return this;
	}

	public GLGUIElement setPaddingBottom(float value) {
		paddingBottom = value;
		return this;
	}

	/** Centres the content within this element. */
	public GLGUIElement center() {
		centered = true;
		return this;
	}

	/** Takes the whole inner width (in a vertical panel) or height (in a horizontal one). */
	public GLGUIElement fill() {
		fill = true;
		return this;
	}

	public void setFixedHeight(float value) {
		fixedHeight = value;
		// The height is applied at once, so the element already has it before any layout.
		height = value;
	}

	/** Runs the action when this element is tapped. The game has no click sounds; the id is not used. */
	public void setOnClickListener(Runnable action, int soundId) {
		onClick = action;
	}

	public void setAction(Runnable action) {
		setOnClickListener(action, -1);
	}

	final void click() {
		if (onClick != null) {
			onClick.run();
		}
	}

	protected final float innerLeft() {
		return paddingLeft + padding;
	}

	protected final float innerTop() {
		return paddingTop + padding;
	}

	protected final float horizontalPadding() {
		return paddingLeft + paddingRight + 2 * padding;
	}

	protected final float verticalPadding() {
		return paddingTop + paddingBottom + 2 * padding;
	}

	/** Grows to the content size plus padding; a fixed height stays. */
	protected final void sizeTo(float contentWidth, float contentHeight) {
		// Example: content 100 wide with paddingLeft 4, paddingRight 6 and padding 2 needs 114. A
		// width that is already 120 stays at 120, since sizes never shrink here.
		width = Math.max(width, contentWidth + horizontalPadding());
		// A fixed height above 0 replaces the measured height entirely, padding included.
		height = fixedHeight > 0 ? fixedHeight : Math.max(height, contentHeight + verticalPadding());
	}

	protected final void useBackground(ScaledBitmapDefinitions.Drawable drawable) {
		background = drawable;
		final Texture texture = ScaledBitmapDefinitions.getTexture(drawable);
		// The texture's size is only a minimum; a larger size already set is kept.
		width = Math.max(width, texture.width);
		height = Math.max(height, texture.height);
	}

	@Override
	protected void draw(float originX, float originY) {
		// Uses the normal background when no highlight is set or the element isn't pressed.
		final ScaledBitmapDefinitions.Drawable image = pressed && highlightBackground != null ? highlightBackground : background;
		if (image != null) {
			GLRegistry.textureSet.drawSprite(image.name(), originX + x, originY + y, width, height, 0);
		}
	}

	@Override
	protected GLGUIElement findClickable(float px, float py) {
		// Elements without an action return null, so a touch passes on to the other elements under
		// the point.
		return onClick != null && contains(px, py) ? this : null;
	}
}
