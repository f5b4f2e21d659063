/*
 * Static logging front end that prefixes each message with a level letter and its tag, forwards it
 * to one shared logger, and drops messages below minLevel. minLevel is read once in the static
 * initializer from the toggle under LOG_LEVEL_KEY, falling back to LEVEL_INFO, so a changed
 * setting takes effect only when the class is next loaded.
 */
package n8;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

public class MapRouterLog {

    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_ERROR = 6;
    public static volatile boolean loggingEnabled = false;
    public static final String LOG_LEVEL_KEY = "maprouterv2_bamai_log_level";
    public static com.didi.sdk.logging.Logger logger = com.didi.sdk.logging.hundredfiftyonebbtiyhrxz_2.hundredfiftyonetrrfd("logback", "maprouter2");
    /**
     * Lower bound checked by log: with the default 4, debug calls are dropped, and a configured 6
     * lets only error messages through.
     */
    public static int minLevel;


    static {
        IToggle toggle = Apollo.hundredfiftyoneltujpvmxk(LOG_LEVEL_KEY);
        if (toggle.hundredfiftyoneiddcgrvo()) {
            minLevel = toggle.hundredfiftyonekpplezxma().hundredfiftyonebbtiyhrxz("level", LEVEL_INFO);
        } else {
            minLevel = LEVEL_INFO;
        }
    }


    public static void error(String tag, String str) {
        log(LEVEL_ERROR, tag, str);
    }

    public static void debug(String tag, String str) {
        log(LEVEL_DEBUG, tag, str);
    }

    public static void warn(String tag, String str) {
        log(LEVEL_WARN, tag, str);
    }

    public static void error(String tag, Throwable throwable) {
        CharArrayWriter writer = new CharArrayWriter();
        // The message is written first and then the full stack trace; a null message becomes the
        // text null through CharArrayWriter.append.
        writer.append(throwable.getMessage());
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        // Closing the PrintWriter flushes the trace into writer before toString reads it.
        printWriter.close();
        log(LEVEL_ERROR, tag, writer.toString());
    }

    public static void info(String tag, String str) {
        log(LEVEL_INFO, tag, str);
    }

    /**
     * Priorities other than 3 to 6 are dropped silently; output looks like W/[tag] : msg.
     */
    public static void log(int priority, String tag, String str) {
        switch (priority) {
            case LEVEL_DEBUG:
                if (priority >= minLevel) {
                    logger.debug("D/[" + tag + "] : " + str);
                }
                break;
            case LEVEL_INFO:
                if (priority >= minLevel) {
                    logger.info("I/[" + tag + "] : " + str);
                }
                break;
            case LEVEL_WARN:
                if (priority >= minLevel) {
                    logger.warn("W/[" + tag + "] : " + str);
                }
                break;
            case LEVEL_ERROR:
                if (priority >= minLevel) {
                    logger.error("E/[" + tag + "] : " + str);
                }
                break;
            default:
                break;
        }
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
}
