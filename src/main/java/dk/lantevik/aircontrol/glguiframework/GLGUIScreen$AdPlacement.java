package dk.lantevik.aircontrol.glguiframework;

/**
 * Where a screen leaves room for an ad.
 */
public enum GLGUIScreen$AdPlacement {
	None;
}
