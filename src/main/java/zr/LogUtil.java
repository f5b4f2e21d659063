/*
 * Logging entry points that print nothing and only query whether the LoggerContext is debuggable.
 * throwIfLoggable wraps a message and cause in a RuntimeException only in a debuggable context.
 */
package zr;

import androidx.annotation.RestrictTo;

/**
 * 日志输出工具类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogUtil {

    public static final String TAG = "logging";

    // Output is disabled; only the debug switch is queried.
    public static void debug(String msg) {
        isLoggable();
    }

    public static void info(String msg) {
        isLoggable();
    }

    public static void error(String msg, Throwable tr) {
        isLoggable();
    }

    public static void warn(String msg) {
        isLoggable();
    }

    public static boolean isLoggable() {
        return com.didi.sdk.logging.LoggerContext.getInstance().isDebuggable();
    }

    public static void throwIfLoggable(String msg, Throwable tr) {
        // In a debuggable context the error surfaces as a crash; otherwise the call returns and
        // the error is dropped.
        if (isLoggable()) {
            throw new RuntimeException(msg, tr);
        }
    }
}
