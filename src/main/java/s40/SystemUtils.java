/*
 * The model comes from Build. The version name and code come from this app's PackageInfo, fetched
 * again on each call.
 */
package s40;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * Facts about the device the app runs on.
 */
public class SystemUtils {

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    /**
     * Asks through the app context, with no flags. Any failure yields null, so the getters fall
     * back to "" and 0.
     */
    private static PackageInfo packageInfo() {
        Context context = AppContextProvider.getInstance().getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
