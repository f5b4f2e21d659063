/*
 * Groups the SDK's plain data holders as nested static classes with public fields and no
 * behaviour.
 */
package com.didichuxing.bigdata.dp.locsdk;

/** The location SDK's data types. */
public final class LocDataDef {
    /**
     * Private, so the outer class is never instantiated.
     */
    private LocDataDef() {
    }

    /** One Wi-Fi access point seen: MAC, name, signal level, age of the scan (ms) and whether it is the connected one. */
    public static class LocWifiInfo {
        public String mac;
        public String ssid;
        public int level;
        public long time_diff;
        public boolean connect;
    }
}
