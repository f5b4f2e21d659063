/*
 * Static reads from Build, the app info and the system's connectivity and telephony services; each
 * value is computed fresh on every call.
 */
package deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/** Device facts the location SDK reads. */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    /** "WIFI", "MOBILE" or "UNKNOWN" when there is no active network. */
    @SuppressWarnings("deprecation")
    public static String getNetworkTypeName(Context context) {
        // The service may be absent, so the result is null-checked before use.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end as UNKNOWN.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "UNKNOWN";
        }
        // Every connected type other than TYPE_WIFI is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** The mobile network's MCC+MNC, "" when none. */
    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperator();
    }

    public static boolean isTargetSdkAtLeastQ(Context context) {
        // Compares the app's declared targetSdkVersion, not the device's OS level, with Q (API
        // 29).
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }
}
