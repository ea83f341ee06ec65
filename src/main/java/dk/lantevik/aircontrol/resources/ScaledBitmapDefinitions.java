package dk.lantevik.aircontrol.resources;

import android.graphics.BitmapFactory;

import core.Texture;

import dk.lantevik.opengl.GLRegistry;
import dk.lantevik.opengl.TextureLibrary;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the game's images from the assets, once each, into the UI texture library.
 */
public final class ScaledBitmapDefinitions {
	public static Texture getTexture(ScaledBitmapDefinitions$Drawable drawable) {
		final TextureLibrary library = GLRegistry.uiTextures;
		final String name = drawable.name();
		Texture texture = library.get(name);
		if (texture == null) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = GLRegistry.context.getAssets().open("graphics/" + name + ".png")) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (final IOException e) {
				throw new IllegalStateException("No image for " + name, e);
			}
			texture = new Texture(name, options.outWidth, options.outHeight);
			library.put(name, texture);
		}
		return texture;
	}
}
