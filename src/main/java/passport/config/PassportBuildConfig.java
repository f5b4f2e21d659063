/*
 * Holds fixed build constants for the passport API library: a release, non-debug build with two
 * flavor names.
 */
package passport.config;

public final class PassportBuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.passport.api";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_KF = "kf";
    public static final String FLAVOR_HH = "hh";
}
