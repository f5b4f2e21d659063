/*
 * Formats with String.format in the default locale and then logs at info level; a bad pattern
 * throws.
 */
package logging;

import android.util.Log;

/**
 * Formatted log lines through android.util.Log.
 */
public final class LogFacade {

    private LogFacade() {
    }

    public static void logFormat(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
