// Stand-in for the business API's host configuration: each host is read from the "host_config"
// settings (SharedPreferences), keys "api_host" (the backend), "mas_host" and "omega_host"; an
// absent host is "".
package com.didi.sdk.business.api;

import android.content.Context;

public class HostConfig {

    public static final String PREFS = "host_config";

    private static final HostConfig INSTANCE = new HostConfig();

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    /** The backend's base URL (e.g. http://127.0.0.1:port/), which the net SDK sends requests to. */
    public String getApiHost() {
        return host("api_host");
    }

    /** Host that the analytics SDK's monitoring (MAS) data goes to. */
    public String getMasHost() {
        return host("mas_host");
    }

    /** Host that the analytics SDK's events go to. */
    public String getOmegaHost() {
        return host("omega_host");
    }

    private static String host(String key) {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context == null ? ""
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
