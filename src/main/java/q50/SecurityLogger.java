/*
 * Logging facade with debug, info, warning and error levels; the overloads without a tag fall back
 * to TAG, and the two-argument error form passes a null throwable. Each level's tagged method only
 * evaluates AppUtils.isLogEnabled and ignores its result, so no message is written anywhere.
 */
package q50;

public class SecurityLogger {

    public static final String TAG = "SecurityChecker";

    public static void logError(String tag, String message) {
        logError(tag, message, null);
    }

    public static void logDebug(String message) {
        logDebug(TAG, message);
    }

    public static void logDebug(String tag, String message) {
        AppUtils.isLogEnabled();
    }

    public static void logInfo(String message) {
        logInfo(TAG, message);
    }

    public static void logInfo(String tag, String message) {
        AppUtils.isLogEnabled();
    }

    public static void logWarning(String message) {
        logWarning(TAG, message);
    }

    public static void logWarning(String tag, String message) {
        AppUtils.isLogEnabled();
    }

    public static void logError(String tag, String message, Throwable throwable) {
        AppUtils.isLogEnabled();
    }
}
