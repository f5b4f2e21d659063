package com.peltelin.driver.util;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>Title:UiHandler </p>
 * <p>Description:默认指向主线程的Handler </p>
 */
public class UiHandler {

    /**
     * Bound to the main looper when the class loads, so posted work always runs on the UI thread.
     */
    public static Handler handler;
    /**
     * Not used by any method here.
     */
    public static Object lock = new Object();

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    public static final Handler getHandler() {
        return handler;
    }


    /**
     * Causes the Runnable r to be added to the message queue.
     * The runnable will be run on the thread to which this handler is
     * attached
     *
     * @param r The Runnable that will be executed.
     * @return Returns true if the Runnable was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.
     */
    public static final boolean post(Runnable r) {
        // The handler is public and can be reassigned, so null is checked before every use.
        if (handler == null) {
            return false;
        }
        return handler.post(r);
    }

    /**
     * Causes the Runnable r to be added to the message queue, to be run
     * after the specified amount of time elapses.
     * The runnable will be run on the thread to which this handler
     * is attached.
     * <b>The time-base is {@link android.os.SystemClock#uptimeMillis}.</b>
     * Time spent in deep sleep will add an additional delay to execution.
     *
     * @param r           The Runnable that will be executed.
     * @param delayMillis The delay (in milliseconds) until the Runnable
     *                    will be executed.
     * @return true if the Runnable was successfully placed in to the
     * message queue.  Returns false on failure, usually because the
     * looper processing the message queue is exiting.  Note that a
     * result of true does not mean the Runnable will be processed -- if
     * the looper is quit before the delivery time of the message
     * occurs then the message will be dropped.
     */
    public static final boolean postDelayed(Runnable r, long delayMillis) {
        if (handler == null) {
            return false;
        }
        return handler.postDelayed(r, delayMillis);
    }

    /**
     * 重新发送消息。如果消息已存在，则覆盖原来的消息位置。
     *
     * @return 是否发送成功
     */
    public static final boolean repost(Runnable r, long delayMillis) {
        if (handler == null) {
            return false;
        }
        // Removing first makes this act as a reset: only one pending copy of r stays, and it runs
        // delayMillis from now. Identity of the Runnable decides what is removed.
        handler.removeCallbacks(r);
        return handler.postDelayed(r, delayMillis);
    }

    /**
     * Remove any pending posts of Runnable r that are in the message queue.
     */
    public static void removeCallbacks(Runnable r) {
        if (handler == null) {
            return;
        }

        // Only removes pending posts; a run already in progress is not stopped.
        handler.removeCallbacks(r);
    }

}
