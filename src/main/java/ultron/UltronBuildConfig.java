package ultron;

/**
 * This class save the common constants that comes from ultron {@code BuildConfig}.
 */
public final class UltronBuildConfig {

    /**
     *  the build config of build type
     */
    public final static String BUILD_TYPE = "release";

    /**
     *  the build config of version name
     */
    public final static String VERSION_NAME = "0.0.18.8.3";

    /**
     *  the build config of package name
     */
    public final static String LIBRARY_PACKAGE_NAME = "com.didi.tools.ultron.integration";

    /**
     *  if debuggable
     */
    public final static boolean DEBUG = false;

}
