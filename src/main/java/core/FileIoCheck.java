/*
 * Checks that storage works by writing one probe byte to a file in the app's files folder, reading
 * the first byte back and deleting the file. Any I/O exception gives false.
 */
package core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Probes the storage: writes a file in the context's files folder, reads it back and deletes it.
 */
public final class FileIoCheck {
	private static final byte PROBE = 42;

	public static boolean canWrite(Context context) {
		final File file = new File(context.getFilesDir(), "fileio.probe");
		try {
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(PROBE);
			}
			final int read;
			try (FileInputStream in = new FileInputStream(file)) {
				read = in.read();
			}
			// The non-short-circuit & makes the delete run even when the byte read back differs,
			// including the -1 from an empty file. True needs both a match and a successful
			// delete.
			return read == PROBE & file.delete();
		} catch (final IOException e) {
			return false;
		}
	}
}
