package dk.lantevik.aircontrol.glguiframework;

/**
 * Chooses what applyBackground does to the game controller.
 */
public enum GLGUIFullScreen$BackgroundGameType{
		CLEAR_GAME,
		KEEP_CURRENT,
		BACKGROUND_MENU_GAME,
	}
