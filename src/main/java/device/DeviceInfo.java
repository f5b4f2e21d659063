/*
 * Static facts: model, brand and OS release come straight from Build, while the app version is
 * cached by init. The Context and default variants return the same Build values.
 */
package device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * Device and app facts for the verification SDK's tracking.
 */
public class DeviceInfo {
    /**
     * Empty until init succeeds.
     */
    private static String appVersion = "";

    /**
     * Call before reading the app version; any failure of the package lookup leaves it empty.
     */
    public static void init(Context context) {
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = "";
        }
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Context context) {
        return appVersion;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getDefaultModel() {
        return Build.MODEL;
    }

    public static String getDefaultBrand() {
        return Build.BRAND;
    }

    public static String getDefaultOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDefaultAppVersion() {
        return appVersion;
    }

    /**
     * Returns an empty string, unlike getPackageName, which asks the context.
     */
    public static String getDefaultPackageName() {
        return "";
    }

    public static boolean isDebuggable(Context context) {
        // False for a null context; otherwise tests the FLAG_DEBUGGABLE bit of the app's flags.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
