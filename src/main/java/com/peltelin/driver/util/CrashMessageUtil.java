/*
 * The message is one header line, "app <versionName> (<versionCode>), <manufacturer> <model>,
 * Android <SDK level>", followed by the crash message.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The text kept for a crash: the app version, the device and the crash itself.
 */
public class CrashMessageUtil {

    public static String createCrashMessage(Context context, String message) {
        String version = "";
        // If the package lookup throws, the version stays empty and the header starts with "app ,
        // ".
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception ignored) {
        }
        return "app " + version + ", " + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.SDK_INT + "\n" + message;
    }
}
