/*
 * Picks one bitmap variant for an asset name and a target dpi from files stored under numbered
 * folders in "graphics", and creates a texture in a TextureLibrary when none exists for a
 * request's id. The asset listing records each file under its name without extension, together
 * with the folder number as its dpi. findBestGraphic prefers a variant near the requested dpi,
 * then the smallest one not below it, then the largest.
 */
package dk.lantevik.resources;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.common.collect.HashMultimap;

import d.BitmapVariant;
import d.MathUtil;
import d.Texture;
import d.TextureAllocation;
import d.TextureRequest;
import d.TiledTextureSpec;
import d.UntiledTextureSpec;
import d.bde;

import dk.lantevik.opengl.TextureLibrary;
import dk.lantevik.opengl.TextureLibrary$TileType;

import java.io.IOException;

/**
 * Finds the best fitting scaled bitmap variant among the graphics assets and
 * allocates textures.
 * 
 */
public final class ScaledBitmapFactory {

	private static bde<String, BitmapVariant> resourceIndex = HashMultimap
			.j();

	public static BitmapVariant findBestGraphic(Context context, String name,
			int dpi) {
		if (resourceIndex.b() == 0) {
			AssetManager assets = context.getAssets();
			String[] contents;

			try {
				contents = assets.list("graphics");
			} catch (IOException e) {
				throw new RuntimeException("aaassset err: ", e);
			}

			// Every folder name under "graphics" must parse as an integer; a non-numeric name
			// throws NumberFormatException out of this method.
			for (int i = 0; i < contents.length; i++) {
				try {
					int cdpi = Integer.parseInt(contents[i]);
					String[] files = assets.list("graphics/" + contents[i]);

					for (int j = 0; j < files.length; j++) {
						String fullpath = "graphics/" + contents[i] + "/"
								+ files[j];
						// Splits on the last dot only, so "plane.v2.png" is recorded as
						// "plane.v2".
						String noExtFile = files[j]
								.split("\\.(?=[^\\.]+$)")[0];
						resourceIndex.b(noExtFile, new BitmapVariant(cdpi,
								fullpath));
					}
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}

		BitmapVariant[] arr = resourceIndex.a(name).toArray(
				new BitmapVariant[0]);

		// First choice is a variant whose dpi MathUtil.inRange places between 0.95 and 1.05 times
		// the request, taken in array order; for a request of 240 that is 228 to 252.
		for (int i = 0; i < arr.length; i++) {
			if (MathUtil.inRange(arr[i].dpi, (float) dpi * 0.95f,
					dpi * 1.05f)) {
				return arr[i];
			}
		}

		// Otherwise the pick starts at the highest dpi and moves to any variant at or above the
		// request that is lower than the current pick. For example, with 120, 240 and 480 and a
		// request of 200, this returns 240; a request of 600 returns 480.
		int maxvar = 0;

		for (int i = 0; i < arr.length; i++) {
			if (arr[maxvar].dpi < arr[i].dpi) {
				maxvar = i;
			}
		}

		for (int i = 0; i < arr.length; i++) {
			if (dpi <= arr[i].dpi && arr[i].dpi < arr[maxvar].dpi) {
				maxvar = i;
			}
		}

		// A name with no variants gives an empty array, so arr[0] throws; the name is logged
		// before the exception is rethrown.
		try {
			return arr[maxvar];
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("ExampleStudio", "Error finding " + name);
			throw e;
		}
	}

	/**
	 * Returns the library's existing texture for the id, or allocates one from an untiled spec
	 * using width and height, or a tiled spec using width only. The allocation uses the request's
	 * bitmapVariant when set, otherwise its defaultVariant.
	 */
	public static Texture loadTexture(TextureLibrary library, TextureRequest spec) {
		Texture texture = library.getTexture(spec.libraryId);

		if (texture == null) {
			TextureAllocation allocation;
			
			if (spec.tileType == TextureLibrary$TileType.UNTILED) {
				allocation = new UntiledTextureSpec(spec.resource, spec.width, spec.height);
			} else {
				allocation = new TiledTextureSpec(spec.resource, spec.width);
			}
			
			
			if (spec.bitmapVariant != null) {
				texture = library.allocateTexture(spec.libraryId,
						allocation, spec.tileType, spec.bitmapVariant);
			} else {
				texture = library.allocateTexture(spec.libraryId,
						allocation, spec.tileType, spec.defaultVariant);
			}
		
			// A null result from allocateTexture becomes an IllegalStateException that names the
			// id and the resource.
			if (texture == null) {
				throw new IllegalStateException(
						"Texture should not be null after attempted allocation. "
								+ "Texture was: "
								+ "libraryId="
								+ spec.libraryId
								+ ", resource="
								+ spec.resource
								+ " (look in R-file for resource - probably just do clean+recompile to solve problem)");
			}
		}

		return texture;
	}
}
