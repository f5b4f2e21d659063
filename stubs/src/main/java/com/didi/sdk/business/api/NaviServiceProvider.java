// Stand-in for the business API's navigation service: no navigation engine here; init is logged.
package com.didi.sdk.business.api;

public class NaviServiceProvider {

    private static final NaviServiceProvider INSTANCE = new NaviServiceProvider();
    private boolean initialized;

    public static NaviServiceProvider getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (!initialized) {
            initialized = true;
            LogHolder.getLogger().info("NaviService", "init");
        }
    }
}
