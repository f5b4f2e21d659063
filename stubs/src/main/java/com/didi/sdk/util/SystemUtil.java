// Stand-in for the maker's system utilities: a held context, permission checks, and device ids,
// which this app does not read (privacy): the IMEI is empty.
package com.didi.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getIMEI() {
        return "";
    }
}
