package dk.lantevik.opengl;

/**
 * The ordinal is the first index into textCache. These four values match its initial four rows.
 */
public enum GLRegistry$TextTypes {
	Normal,
	NormalStroked,
	Fancy,
	FancyStroked;
}
