/*
 * debug takes the message first, then its own tag; error always uses the shared static tag.
 */
package pingutils;

import android.util.Log;

/**
 * The TCP ping's log.
 */
public class PingLog {
    public static String tag = "TcpPing";

    public static void debug(String msg, String tag) {
        Log.d(tag, msg);
    }

    public static void error(Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
