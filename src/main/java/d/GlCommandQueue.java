package d;

/**
 * Declared by GLRegistry for the GL renderer's own state, which the renderer stand-in (GlRenderer)
 * does not keep: the type alone.
 */
public final class GlCommandQueue {
}
