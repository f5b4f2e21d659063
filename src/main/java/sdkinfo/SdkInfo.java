/*
 * Reads AppInfo on each call; the SDK keeps no version of its own.
 */
package sdkinfo;

import com.didi.sdk.business.api.AppInfo;

/**
 * The SDK's version: the app's version name.
 */
public final class SdkInfo {

    private SdkInfo() {
    }

    public static String getVersion() {
        return AppInfo.instance().getVersionName();
    }
}
