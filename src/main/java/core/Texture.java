/*
 * Immutable record of an image's name and its width and height in pixels.
 */
package core;

/**
 * A loaded image: its name and size in pixels.
 */
public final class Texture {
	public final String name;
	public final int width;
	public final int height;

	public Texture(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}
}
