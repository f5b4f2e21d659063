package oz;

/**
 * This class save the common constants that comes from gradle {@code BuildConfig}.
 */
public final class DfBuildConfig {

    /**
     * the build config of build type
     */
    public final static String BUILD_TYPE = "release";

    /**
     * the build config of version name
     */
    public final static String VERSION_NAME = "0.5.33";

    /**
     * the build config of package name
     */
    public final static String LIBRARY_PACKAGE_NAME = "com.didichuxing.dfbasesdk";

    /**
     * if debuggable
     */
    public final static boolean DEBUG = false;

}
