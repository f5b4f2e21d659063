// Stand-in for the logging SDK's logger: writes through android.util.Log with the logger's name as tag.
package com.didi.sdk.logging;

import android.util.Log;

public class Logger {

    private final String name;

    public Logger(String name) {
        this.name = name;
    }

    public void log(String msg) {
        Log.i(name, String.valueOf(msg));
    }

    /** With args, msg is a String.format pattern; without, it is written as it is. */
    public void debug(String msg, Object... args) {
        Log.d(name, format(msg, args));
    }

    public void info(String msg, Object... args) {
        Log.i(name, format(msg, args));
    }

    public void warn(String msg, Object... args) {
        Log.w(name, format(msg, args));
    }

    public void error(String msg, Object... args) {
        Log.e(name, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }
}
