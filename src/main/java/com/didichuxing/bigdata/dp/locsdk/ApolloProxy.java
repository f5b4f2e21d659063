/*
 * Reads the location SDK's switches and parameters from Apollo toggles on every call, with nothing
 * cached, and keeps a config string that setApolloConfig stores. Boolean switches take the
 * toggle's allow(). Numeric values come from the toggle's experiment, with a default for each
 * missing param.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/** The location SDK's remote switches, read from Apollo toggles (absent: off). */
public final class ApolloProxy {

    private static final ApolloProxy INSTANCE = new ApolloProxy();
    /**
     * volatile, so a config set on one thread is seen by readers on others.
     */
    public volatile String apolloConfig;

    public static final class RestrictLatLngArea {
        public boolean isAllow;
        public double min_longitude;
        public double max_longitude;
        public double min_latitude;
        public double max_latitude;
        public int omage_percent;
    }

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public boolean isLocateModeEnabled() {
        return Apollo.getToggle("locsdk_locate_mode").allow();
    }

    public boolean isUseFlpEnabled() {
        return Apollo.getToggle("locsdk_use_flp").allow();
    }

    public void setApolloConfig(String config) {
        apolloConfig = config;
    }

    /** How long a drift check result is kept (param interval_ms of "locsdk_drift"). */
    public static long getDriftIntervalMs() {
        // An absent interval_ms param gives 0.
        return Apollo.getToggle("locsdk_drift").getExperiment().getParam("interval_ms", 0L);
    }

    /** The area valid fixes must lie in, from the toggle "locsdk_restrict_area" and its params. */
    public static RestrictLatLngArea getRestrictLatLngArea() {
        IToggle toggle = Apollo.getToggle("locsdk_restrict_area");
        IExperiment e = toggle.getExperiment();
        RestrictLatLngArea area = new RestrictLatLngArea();
        // isAllow only reflects the toggle. The bounds are filled in either way and default to the
        // whole globe (−180..180, −90..90) when params are missing.
        area.isAllow = toggle.allow();
        area.min_longitude = e.getParam("min_longitude", -180.0);
        area.max_longitude = e.getParam("max_longitude", 180.0);
        area.min_latitude = e.getParam("min_latitude", -90.0);
        area.max_latitude = e.getParam("max_latitude", 90.0);
        // An absent omega_percent param gives 0.
        area.omage_percent = e.getParam("omega_percent", 0);
        return area;
    }
}
