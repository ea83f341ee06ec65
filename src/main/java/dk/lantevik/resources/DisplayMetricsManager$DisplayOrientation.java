package dk.lantevik.resources;

public enum DisplayMetricsManager$DisplayOrientation {
	LANDSCAPE,
	PORTRAIT;
}
