package dk.lantevik.aircontrol.glguiframework;

/**
 * Each constant needs a case in GLGUIDialogCreator.create, which throws otherwise.
 */
public enum GLGUIDialogCreator$Dialogs {
	NEED_MORE_COINS,
	RATE_THE_GAME_DIALOG,
	HelpAlerts,
	CannotUseRedAlertsYet,
	TotalProgress,
	DIALOG_PURCHASE_DIAMONDS, 
	BUY_THE_GAME, 
	SIGN_IN_TO_GOOGLE_PLAY_SERVICES, 
	MAP_IN_FULL_ONLY, 
	;
}
