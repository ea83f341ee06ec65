/*
 * Holds two render flags, both false until set.
 */
package core;

public final class RenderOptions {
	public boolean scaleToFit;
	public boolean showFps;
}
