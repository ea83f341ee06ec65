/*
 * download starts one named thread that tries the URLs in array order. It saves the first body
 * fetched with HTTP 200 over the properties file, then records the fetch time and marks the
 * properties fresh.
 */
package core;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the online properties in the background from the first URL that answers. A fetched file
 * is saved and marks the properties fresh; it is loaded at the next create. A failure changes
 * nothing.
 */
public final class PropertiesDownloadTask {
	private final OnlineProperties properties;

	public PropertiesDownloadTask(OnlineProperties properties) {
		this.properties = properties;
	}

	public void download(Activity activity, final String[] urls) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Each IOException, such as a timeout, a malformed URL or a non-200 reply, is
				// reported and the next URL is tried; when all of them fail, nothing is saved.
				for (final String url : urls) {
					try {
						save(fetch(url));
						properties.lastFetchTime = System.currentTimeMillis();
						properties.setFresh(true);
						return;
					} catch (final IOException e) {
						ErrorReporter.report(e);
					}
				}
			}
		}, "PropertiesDownload").start();
	}

	private static byte[] fetch(String url) throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Ten seconds for the connection and ten seconds for each read.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			try (InputStream in = connection.getInputStream()) {
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				final byte[] buffer = new byte[4096];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			}
		} finally {
			// Runs even after an error, so the connection is always released.
			connection.disconnect();
		}
	}

	private void save(byte[] content) throws IOException {
		try (FileOutputStream out = new FileOutputStream(properties.getFile())) {
			out.write(content);
		}
	}
}
