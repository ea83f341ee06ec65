/*
 * A label whose lines come from wrapping at spaces. Each newline starts a paragraph, and words
 * join the current line while it fits, counted in characters when no pixel width is given and
 * measured with the font otherwise.
 */
package core;

import d.TextTexture;

import java.util.ArrayList;
import java.util.List;

/**
 * Text wrapped at word breaks: to a number of characters a line, or to a width in pixels.
 */
public final class GLGUITextBlock extends GLGUILabel {
	public GLGUITextBlock(String text, TextTexture font, int maxCharsPerLine) {
		// Passing a maxWidth of 0 selects the character limit.
		super(font, wrap(text, font, maxCharsPerLine, 0));
	}

	public GLGUITextBlock(int maxWidth, String text, TextTexture font) {
		super(font, wrap(text, font, 0, maxWidth));
	}

	private static List<String> wrap(String text, TextTexture font, int maxChars, float maxWidth) {
		final List<String> lines = new ArrayList<String>();
		for (final String paragraph : text.split("\n")) {
			String line = "";
			for (final String word : paragraph.split(" ")) {
				final String longer = line.isEmpty() ? word : line + " " + word;
				final boolean fits = maxWidth > 0 ? font.getWidth(longer) <= maxWidth : longer.length() <= maxChars;
				// A word that fits on no line still goes onto an empty line, so an overlong word
				// becomes its own line. Example, with a limit of 10: "the quick brown" gives "the
				// quick", then "brown".
				if (fits || line.isEmpty()) {
					line = longer;
				} else {
					lines.add(line);
					line = word;
				}
			}
			lines.add(line);
		}
		return lines;
	}
}
