// Stand-in for the business API's logger: writes to android.util.Log under the tag given (or
// "LogHolder"), debug lines only with a debug config; init(LogConfig) keeps the config and logs
// uncaught exceptions through its crash message provider. Nothing is uploaded.
package com.didi.sdk.business.api;

import android.util.Log;

public class LogHolder {

    private static final String TAG = "LogHolder";
    private static final LogHolder INSTANCE = new LogHolder();

    private volatile LogConfig config;

    public static LogHolder getLogger() {
        return INSTANCE;
    }

    public synchronized void init(LogConfig config) {
        boolean first = this.config == null;
        this.config = config;
        if (first) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                LogConfig.CrashMessageProvider provider = this.config.getCrashMessageProvider();
                String trace = Log.getStackTraceString(e);
                Log.e(TAG, provider != null ? provider.createCrashMessage(trace) : trace);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            });
        }
    }

    public void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void info(String msg, Throwable t) {
        Log.i(TAG, String.valueOf(msg), t);
    }

    /** Debug lines are kept only when no config says otherwise or the config is a debug one. */
    private boolean debugOn() {
        return config == null || config.isDebug();
    }

    public void debug(String msg) {
        if (debugOn()) Log.d(TAG, String.valueOf(msg));
    }

    public void debug(String tag, String msg) {
        if (debugOn()) Log.d(tag, String.valueOf(msg));
    }

    public void debug(String msg, Throwable t) {
        if (debugOn()) Log.d(TAG, String.valueOf(msg), t);
    }

    public void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public void warn(String msg, Throwable t) {
        Log.w(TAG, String.valueOf(msg), t);
    }

    public void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
