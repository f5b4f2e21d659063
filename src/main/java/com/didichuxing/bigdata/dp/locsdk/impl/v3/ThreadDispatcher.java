/*
 * A lazily created singleton whose Handler posts work to the main looper, either at once or after
 * a delay.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.Looper;

/** Runs the SDK's work on the main thread. */
public final class ThreadDispatcher {

    private static volatile ThreadDispatcher instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ThreadDispatcher getInstance() {
        if (instance == null) {
            synchronized (ThreadDispatcher.class) {
                if (instance == null) {
                    instance = new ThreadDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance has run once, and never creates the instance.
     */
    public static ThreadDispatcher peekInstance() {
        return instance;
    }

    /**
     * Always true; the main looper needs no start.
     */
    public boolean isStarted() {
        return true;
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Queues the task even when called on the main thread, so it runs after the current message
     * rather than inline.
     */
    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }
}
