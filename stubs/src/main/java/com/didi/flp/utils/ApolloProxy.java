// Stand-in for the fused-location SDK's remote config: read from the Apollo toggle "flp_config" (absent: all off).
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public final class ApolloProxy {

    public static final String TOGGLE = "flp_config";
    private static final ApolloProxy INSTANCE = new ApolloProxy();

    public static final class FlpConfig {
        public boolean isOpenGnss;
        public boolean is84;
        public boolean isOpenWifiLocationNav;
    }

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    /** Params open_gnss, is_84, open_wifi_location_nav (1 is on) of the toggle while it is on. */
    public FlpConfig getFlpConfig() {
        FlpConfig config = new FlpConfig();
        IToggle toggle = Apollo.getToggle(TOGGLE);
        if (toggle.allow()) {
            config.isOpenGnss = toggle.getExperiment().getParam("open_gnss", 0) == 1;
            config.is84 = toggle.getExperiment().getParam("is_84", 0) == 1;
            config.isOpenWifiLocationNav = toggle.getExperiment().getParam("open_wifi_location_nav", 0) == 1;
        }
        return config;
    }

    public static boolean isOpenWifiLocationNav() {
        return INSTANCE.getFlpConfig().isOpenWifiLocationNav;
    }
}
