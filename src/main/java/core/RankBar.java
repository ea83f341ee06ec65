/*
 * Builds a centred panel showing the localized global rank label followed by the level in large
 * text.
 */
package core;

import com.privemex.aircontrol2.R;

import dk.lantevik.aircontrol.achievements.Achievements;
import dk.lantevik.opengl.GLRegistry;

/**
 * The player's global rank: the level as text.
 */
public final class RankBar {
	public static GLGUIElement create() {
		final GLGUILinearPanel bar = new GLGUILinearPanel(true);
		bar.center();
		// The int cast drops any fraction, so a level of 4.7 shows as 4.
		bar.addText(GLRegistry.context.getString(R.string.global_rank) + " " + (int) Achievements.getGlobalLevel(),
				GLRegistry.TextSize.Large);
		return bar;
	}
}
