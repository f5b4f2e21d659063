/*
 * Debug and error calls that forward the tag and message unchanged to MapRouterLog's methods of
 * the same names.
 */
package n8;

/**
 * The voice assistant's log on the navigation pages: through MapRouterLog.
 */
public class VoiceLogger {

    public static void debug(String tag, String msg) {
        MapRouterLog.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        MapRouterLog.error(tag, msg);
    }
}
