/*
 * Static info and error calls, each passing its tag and message straight through to MapRouterLog.
 */
package n8;

/**
 * The navigation pages' log: through MapRouterLog, with its level rule.
 */
public class NavLog {

    public static void info(String tag, String msg) {
        MapRouterLog.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        MapRouterLog.error(tag, msg);
    }
}
