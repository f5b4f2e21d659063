/*
 * Fixed constants marking a release, non-debug library build and its package name.
 */
package s7;

public final class NavBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.nav.driving.sdk";
    public static final String BUILD_TYPE = "release";
}
