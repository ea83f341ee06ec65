/*
 * Gives code in this package DeviceInfo's SDK version as one static constant.
 */
package d;

import core.DeviceInfo;

public final class SdkInfo {
	public static final int sdkVersion = DeviceInfo.sdkVersion;
}
