/*
 * Holds fixed build settings: a library package name, two flavor names, debug turned off and a
 * release build type.
 */
package wh;

public final class BusinessConfigInfo {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.core.businessconfig.api";
  public static final String FLAVOR_HH = "hh";
  public static final String FLAVOR_KF = "kf";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
