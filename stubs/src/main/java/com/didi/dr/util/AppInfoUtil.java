// Stand-in for the driving-recorder SDK's app info: the app's version name and code.
package com.didi.dr.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {
    /** {versionName, versionCode}. */
    public static String[] getVersionInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new String[]{info.versionName, String.valueOf(info.getLongVersionCode())};
    }
}
