/*
 * Info and debug lines are gated on a process-wide flag, while warnings always go out; write also
 * appends each line to a file chosen at runtime.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The location SDK's log: lines go to android.util.Log; write() also appends to the log file set. */
public final class LogHelper {

    public static final String TAG = "LocSdk";
    /**
     * Volatile, so a change made on one thread is seen by loggers on others; on by default.
     */
    public static volatile boolean logEnabled = true;
    public static volatile File logFile;

    private LogHelper() {
    }

    /**
     * init and stop do nothing.
     */
    public static void init(Context context) {
    }

    public static void stop() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setLogFile(File file) {
        logFile = file;
    }

    public static void log(String msg) {
        if (logEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Warnings ignore logEnabled.
     */
    public static void logWarn(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * Synchronized, so lines from several threads are written whole. The field is read once, so a
     * concurrent setLogFile cannot null it between the check and the use. An IOException is only
     * logged.
     */
    public static synchronized void write(String msg) {
        log(msg);
        File file = logFile;
        if (file != null) {
            try (FileWriter w = new FileWriter(file, true)) {
                w.write(msg + "\n");
            } catch (IOException e) {
                Log.w(TAG, "log file: " + e);
            }
        }
    }
}
