// Stand-in for the business API's home services: the driver status the home page updates, kept in
// the "home_status" settings.
package com.didi.sdk.business.api;

import android.content.Context;

public class HomeServices {

    public static final String PREFS = "home_status";
    private static final HomeServices INSTANCE = new HomeServices();
    private final StatusUpdater statusUpdater = new StatusUpdater();

    public static HomeServices instance() {
        return INSTANCE;
    }

    public StatusUpdater statusUpdater() {
        return statusUpdater;
    }

    public static class StatusUpdater {
        /** Whether the driver has finished registration ("registered"). */
        public void setRegistered(boolean registered) {
            Context context = AppContextProvider.getInstance().getAppContext();
            if (context != null) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putBoolean("registered", registered).apply();
            }
        }
    }
}
