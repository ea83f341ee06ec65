/*
 * Static build switches, both off. Inheriting from AppEnvironment gives it the same static context
 * and flags.
 */
package core;

/**
 * Build-wide game settings. GameConfig.context is AppEnvironment.context.
 */
public final class GameConfig extends AppEnvironment {
	public static boolean startPaused = false;
	public static boolean isAmazonBuild = false;
}
