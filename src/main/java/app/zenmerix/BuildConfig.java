package app.zenmerix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.hawaii.zenmerix.api";
  public static final String BUILD_TYPE = "release";
}
