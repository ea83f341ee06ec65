/*
 * Flushes GLRegistry.textureSet, skipping it while it is null, before any surface was created.
 */
package d;

import dk.lantevik.opengl.GLRegistry;

/**
 * Hands the pending draw calls over, as glFlush would.
 */
public final class GlFlush {
	public static void flush() {
		final TextureSet set = GLRegistry.textureSet;
		if (set != null) {
			set.flush();
		}
	}
}
