package dk.lantevik.opengl;

public enum ContextParameters$Orientation {
	LANDSCAPE,
	PORTRAIT;
}
