package dk.lantevik.opengl;

/**
 * The ordinal is the second index into textCache, so reordering changes cache slots. size is
 * multiplied by GLRegistry.getTextScale.
 */
public enum GLRegistry$TextSize {
	XSmall(16),
	Small(18),
	Medium(25),
	Large(30),
	XL(38),
	XXL(50);
	
	public final int size;
	
	private GLRegistry$TextSize(int size) {
		this.size = size;
	}
}
