/*
 * Reads the device's SDK level once per process. supportsRgba8888 is set from that level when each
 * instance is constructed.
 */
package core;

import android.os.Build;

/**
 * What the device can do.
 */
public final class DeviceInfo {
	public static final int sdkVersion = Build.VERSION.SDK_INT;

	/** RGBA_8888 surfaces are the default from SDK 9 on. */
	public final boolean supportsRgba8888 = sdkVersion >= 9;
}
