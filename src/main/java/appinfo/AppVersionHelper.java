/*
 * Reads the version code of the app's own package from PackageManager.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionHelper {

    private AppVersionHelper() {
    }

    /** The app's version code, -1 when it cannot be read. */
    public static long getAppVersionCode(Context context) {
        try {
            // getLongVersionCode puts the major version in the high 32 bits, so the value can
            // exceed an int.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
