package dk.lantevik.aircontrol.glguiframework;

/**
 * Selects the small-button background variant. The highlight image ignores it.
 */
public enum GLGUIDialogBuilder$State {
		On,
		Off,
		Neutral
	}
