package core;

/**
 * Handed to the RenderController by initGameView; the frame rate it would report is off
 * (showFps is false), so it does nothing.
 */
public class FrameCallback {
}
