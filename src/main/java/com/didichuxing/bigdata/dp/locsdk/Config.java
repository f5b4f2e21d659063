/*
 * Holds the location SDK's process-wide settings in static fields: the permission strategy, the
 * navigation listener, the locate mode and whether FLP is used.
 */
package com.didichuxing.bigdata.dp.locsdk;

/** The location SDK's switches. */
public final class Config {

    public enum LocateMode {
        SAVE_GPS_POWER
    }

    public enum LocatePermissonStrategy {
        LOCATE_INGORE_PERMISSION,
        LOCATE_IF_APP_PERMISSON_ALLOWED,
        LOCATE_IF_SYSTEM_PERMISSON_ALLOWED,
        LOCATE_IF_ALL_PERMISSION_ALLOWED
    }

    public static LocatePermissonStrategy sPermissionStrategy = LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED;
    public static DIDILocationListener mNaviLocListener;
    /**
     * volatile, so a value set through the setters is seen on other threads; locateMode stays null
     * and useFlp false until set.
     */
    private static volatile LocateMode locateMode;
    private static volatile boolean useFlp;

    private Config() {
    }

    public static LocateMode getLocateMode() {
        return locateMode;
    }

    public static void setLocateMode(LocateMode mode) {
        locateMode = mode;
    }

    public static boolean getUseFlp() {
        return useFlp;
    }

    public static void setUseFlp(boolean use) {
        useFlp = use;
    }
}
