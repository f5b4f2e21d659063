// Stand-in for the business API's app configuration: read from the host app.
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebuggable() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The separator of the parts of a one-line text. */
    public String separator() {
        return "·";
    }
}
