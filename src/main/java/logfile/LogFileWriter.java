/*
 * Writes log lines either to day-stamped text files on external storage or to a debug logger,
 * depending on the name of the running process. init records that name and starts one background
 * HandlerThread; its Handler receives every file write, so callers never touch the disk
 * themselves, and release stops that thread. In the PACKAGE_GSUI process logGsui writes files. In
 * the PACKAGE_PSNGER process logGsui and logPassengerDebug go to the logger, and logPassengerFile
 * writes files. Any other process, or one where init never ran, drops messages. File writes also
 * need a non-empty userId and mounted storage when they run.
 */
package logfile;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.logging.HomeCompanyInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import com.didi.sdk.logging.Logger;

import util.ProcessUtil;

public class LogFileWriter {

    public static final String LOGGER_NAME = "Hawaii";
    public static final String TAG_PREFIX = "_sctx_hwi_";
    public static final String TAG_PASSENGER_PREFIX = "_sctx_hwi_passenger_";
    /**
     * Read by the worker when each write runs, not when it is queued; while it is empty, every
     * file write is skipped.
     */
    public static String userId = "";
    public static final String PACKAGE_GSUI = "com.sdu.didi.gsui";
    public static final String PACKAGE_PSNGER = "com.sdu.didi.psnger";
    public static Context appContext;
    /**
     * Stays empty until init runs, and an empty name matches neither package constant, so every
     * logging method drops its message before init.
     */
    public static String processName = "";

    /**
     * init sets these two together and release clears them together; a null handler is how the
     * logging methods tell that no worker is running.
     */
    public static AtomicReference<Handler> handlerRef = new AtomicReference<>();
    public static AtomicReference<HandlerThread> threadRef = new AtomicReference<>();

    public static final Logger logger = HomeCompanyInfo.getLogger(LOGGER_NAME);

    public static String getDayString(long timestamp) {
        return getDateString(timestamp);
    }

    public static String getTimeString(long timestamp) {
        // A new SimpleDateFormat is made on each call because one instance must not be used by
        // several threads at once; it uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(timestamp));
    }

    public static String getUserId() {
        return userId;
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }

        appContext = context.getApplicationContext();
        processName = ProcessUtil.getProcessName(context.getApplicationContext());

        if (handlerRef == null) {
            handlerRef = new AtomicReference<>();
        }
        if (threadRef == null) {
            threadRef = new AtomicReference<>();
        }

        // init counts as a repeat only when both references are set; after release clears them, a
        // later init starts a fresh worker thread.
        if (handlerRef.get() != null && threadRef.get() != null) {
            // init 判重
            logGsui("DataWorkThread has started already");
            return;
        }
        threadRef.set(new HandlerThread("DataWorkThread"));

        HandlerThread handlerThread = threadRef.get();
        if (handlerThread != null &&
                !handlerThread.isAlive()) {
            // HandlerThread.getLooper on the next line blocks until the started thread has
            // prepared its looper, so the Handler is bound to the worker thread.
            handlerThread.start();
        }
        handlerRef.set(new Handler(threadRef.get().getLooper()));

        logGsui("init  DataWorkThread");
    }

    public static String getTimeTag(long timestamp) {
        return getTimeString(timestamp);
    }

    public static void logGsui(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;

        }

        // In the PACKAGE_PSNGER process the message goes to the debug logger, and the GSUI check
        // below then returns, so no file is written.
        if (processName.equals(PACKAGE_PSNGER)) {
            logPassengerDebug(message);
        }

        if (!processName.equals(PACKAGE_GSUI)) {
            return;
        }

        Handler handler = handlerRef.get();
        if (handler == null) {
            return;
        }
        // The caller's thread id is captured before posting, because inside the runnable the
        // current thread is the worker.
        final long tid = Thread.currentThread().getId();
        handler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                String timeTag = getTimeTag(System.currentTimeMillis());

                StringBuilder builder = new StringBuilder();
                try {
                    // Checked on the worker, so a userId set after the call but before the task
                    // runs still counts.
                    if (TextUtils.isEmpty(getUserId()) || TextUtils.isEmpty(message)) {
                        return;
                    }

                    String storageState = Environment.getExternalStorageState();
                    if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }

                    // 根拨hawaii目录
                    String logRootDir = Environment.getExternalStorageDirectory().toString() + "/.WL/";

                    File path = new File(logRootDir);
                    if (!path.exists()) {
                        final boolean mkdirs = path.mkdirs();
                    }

                    // One file per user per day: userId, TAG_PREFIX, the yyyyMMdd of the write
                    // time, then .txt, so a new file starts at local midnight.
                    String logPath = logRootDir + getUserId() +
                            TAG_PREFIX + getDayString(System.currentTimeMillis()) + ".txt";


                    // Each line is time, dash, thread id, space, message; thread 12 logging
                    // "start" at 08:05:09 appends "08:05:09-12 start" and a newline.
                    builder.append(timeTag).append("-").append(tid).append(" ");
                    builder.append(message);

                    OutputStreamWriter osw;
                    // Append mode with UTF-8 encoding keeps the day's earlier lines.
                    fos = new FileOutputStream(new File(logPath), true);
                    osw = new OutputStreamWriter(fos, "utf-8");
                    osw.write(builder.toString());
                    osw.write("\n");
                    osw.flush();
                    osw.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    // Closing the writer already closed fos; this close covers the paths where an
                    // exception left it open, and its errors are ignored.
                    try {
                        if (null != fos) {
                            fos.close();
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        });
    }

    public static String getDateString(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(timestamp));
    }

    public static void logPassengerFile(final String message) {
        // There is no empty-message check before posting here; an empty message is caught only
        // inside the task.
        if (!processName.equals(PACKAGE_PSNGER)) {
            return;
        }

        Handler handler = handlerRef.get();
        if (handler == null) {
            return;
        }
        final long tid = Thread.currentThread().getId();
        handler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                String timeTag = getTimeTag(System.currentTimeMillis());

                StringBuilder builder = new StringBuilder();
                try {
                    if (TextUtils.isEmpty(getUserId()) || TextUtils.isEmpty(message)) {
                        return;
                    }

                    String storageState = Environment.getExternalStorageState();
                    if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }

                    // 根拨hawaii目录
                    String logRootDir = Environment.getExternalStorageDirectory().toString() + "/.DDMPL/";

                    File path = new File(logRootDir);
                    if (!path.exists()) {
                        final boolean mkdirs = path.mkdirs();
                    }

                    // This name holds only TAG_PASSENGER_PREFIX and the date, so all users share
                    // one file per day, although a non-empty userId is still required.
                    String logPath = logRootDir + TAG_PASSENGER_PREFIX + getDayString(System.currentTimeMillis()) + ".txt";


                    builder.append(timeTag).append("-").append(tid).append(" ");
                    builder.append(message);

                    OutputStreamWriter osw;
                    fos = new FileOutputStream(new File(logPath), true);
                    osw = new OutputStreamWriter(fos, "utf-8");
                    osw.write(builder.toString());
                    osw.write("\n");
                    osw.flush();
                    osw.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    try {
                        if (null != fos) {
                            fos.close();
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        });
    }

    public static void logPassengerDebug(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (!processName.equals(PACKAGE_PSNGER)) {
            return;
        }

        // Logs through the logger with a fixed tag, and needs neither the worker thread nor a
        // userId.
        logger.debug("[%s]: %s", "HWI_P", message);
    }

    public static void setUserId(String userId) {
        LogFileWriter.userId = userId;
    }

    /**
     * Clearing both references first makes later log calls drop their messages and lets init start
     * over. The posted task runs after the tasks already queued, then discards any messages still
     * waiting and quits the worker's looper, which ends the thread.
     */
    public static void release() {
        final Handler handler = handlerRef.get();
        if (handler == null) {
            return;
        }
        handlerRef.set(null);
        threadRef.set(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                Looper.myLooper().quit();
            }
        });
    }
}
