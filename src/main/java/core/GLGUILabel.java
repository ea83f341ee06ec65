/*
 * A text element that measures its lines with one TextTexture and draws them stacked top to bottom
 * through the shared texture set. layout sizes it to the widest line and the lines' total height.
 * draw starts each line at the inner left edge, or centres it within the inner width.
 */
package core;

import d.TextTexture;

import dk.lantevik.opengl.GLRegistry;

import java.util.Collections;
import java.util.List;

/**
 * Text in one font, one line or more.
 */
public class GLGUILabel extends GLGUIElement {
	protected final TextTexture font;
	protected List<String> lines;

	protected GLGUILabel(TextTexture font, List<String> lines) {
		this.font = font;
		this.lines = lines;
	}

	public static GLGUILabel create(String text, GLRegistry.TextSize size) {
		return new GLGUILabel(GLRegistry.getTextFont(size), Collections.singletonList(text));
	}

	public final List<String> getLines() {
		return lines;
	}

	@Override
	public void layout() {
		float textWidth = 0;
		for (final String line : lines) {
			textWidth = Math.max(textWidth, font.getWidth(line));
		}
		// Example: three lines with a font height of 16 and a widest line of 120 need 120 by 48
		// before padding.
		sizeTo(textWidth, lines.size() * font.getHeight());
	}

	@Override
	protected void draw(float originX, float originY) {
		super.draw(originX, originY);
		float lineY = originY + y + innerTop();
		final float innerWidth = width - horizontalPadding();
		for (final String line : lines) {
			final float lineWidth = font.getWidth(line);
			final float lineX = originX + x + innerLeft() + (centered ? (innerWidth - lineWidth) / 2 : 0);
			GLRegistry.textureSet.drawText(line, lineX, lineY, lineWidth, font.getHeight(), 0);
			lineY += font.getHeight();
		}
	}
}
