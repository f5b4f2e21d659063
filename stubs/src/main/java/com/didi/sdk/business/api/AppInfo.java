// Stand-in for the business API's app information, read from the host app's package; the company
// id comes from the "app_info" settings (absent: empty).
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo instance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppContextProvider.getInstance().getAppContext();
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isDebuggable() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String appName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public String getPackageName() {
        return context().getPackageName();
    }

    public int versionCode() {
        return packageInfo().versionCode;
    }

    public String getVersionName() {
        return packageInfo().versionName;
    }

    /** The platform the app runs on: 2 is Android. */
    public String getPlatformType() {
        return "2";
    }

    public String getCompanyId() {
        return context().getSharedPreferences("app_info", Context.MODE_PRIVATE).getString("company_id", "");
    }
}
