/*
 * Maps names to loaded textures, with every call locked on the library. get returns null for names
 * never put or dropped by clear, and put replaces any earlier texture of that name.
 */
package dk.lantevik.opengl;

import core.Texture;

import java.util.HashMap;

/**
 * Loaded textures by name.
 */
public final class TextureLibrary {
	private final HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public synchronized Texture get(String name) {
		return textures.get(name);
	}

	public synchronized void put(String name, Texture texture) {
		textures.put(name, texture);
	}

	public synchronized void clear() {
		textures.clear();
	}
}
