/*
 * Loads key-value properties from a built-in string resource, then lets a downloaded file in the
 * app's files dir override them key by key. After each load the custom message and button fields
 * are cached, and typed getters read the other keys with defaults. PropertiesDownloadTask writes
 * the file and sets fresh and lastFetchTime.
 */
package core;

import android.content.res.Resources;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Properties that the game fetches online: the message of the day and the version limits. The
 * default text is a string resource; a downloaded copy in the app's files replaces it.
 */
public final class OnlineProperties extends java.util.Properties {
	public static OnlineProperties instance;

	private final Resources resources;
	public final String fileName;
	private final int defaultResId;
	private final boolean adsDisabled;
	public long lastFetchTime;
	public PropertiesDownloadTask downloadTask;
	public String customMessage;
	public String buttonText;
	public String buttonUrl;
	/**
	 * Set to true by PropertiesDownloadTask after it has saved a new file.
	 */
	private boolean fresh;

	public OnlineProperties(Resources resources, String fileName, int defaultResId, boolean adsDisabled) {
		this.resources = resources;
		this.fileName = fileName;
		this.defaultResId = defaultResId;
		this.adsDisabled = adsDisabled;
	}

	File getFile() {
		// AppEnvironment.context must be set before the first call.
		return new File(AppEnvironment.context.getFilesDir(), fileName);
	}

	public synchronized void load() {
		// Cleared first so that keys from a previous load do not survive a reload.
		clear();
		try {
			load(new StringReader(resources.getString(defaultResId)));
			final File file = getFile();
			if (file.exists()) {
				try (Reader reader = new FileReader(file)) {
					load(reader);
				}
			}
		} catch (final IOException e) {
			ErrorReporter.report(e);
		}
		// Read from whatever loaded, even after an IOException; a missing key gives null.
		customMessage = getProperty("customMessage");
		buttonText = getProperty("buttonText");
		buttonUrl = getProperty("buttonUrl");
	}

	public void setFresh(boolean fresh) {
		this.fresh = fresh;
	}

	public boolean isFresh() {
		return fresh;
	}

	/** -1 when there is no message. */
	public int getMessageNumber() {
		return getInt("messageNumber", -1);
	}

	public String getMessage() {
		return getProperty("message", "");
	}

	public boolean hasMarketButton() {
		return Boolean.parseBoolean(getProperty("marketButton", "false"));
	}

	public int getGraceVersion() {
		return getInt("graceVersion", 0);
	}

	public int getExpireVersion() {
		return getInt("expireVersion", 0);
	}

	private int getInt(String key, int defaultValue) {
		try {
			// An absent key parses as empty text and throws, so the default is returned; " 12 "
			// trims to 12.
			return Integer.parseInt(getProperty(key, "").trim());
		} catch (final NumberFormatException e) {
			return defaultValue;
		}
	}
}
