/*
 * Build-time constants for this library: debug output off, a release build type, the library
 * package name and two flavor name strings.
 */
package app.build;

public final class BuildInfo {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.storage.api";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_HH = "hh";

  public static final String FLAVOR_KF = "kf";
}
