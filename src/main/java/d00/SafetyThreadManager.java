package d00;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Only one SafetyThread in this comp
 */
public class SafetyThreadManager {

    /**
     * Handler on a dedicated background thread.
     */
    public static volatile Handler safetyHandler;  // important, make it visible in multi-threads.

    /**
     * UI thread handler.
     */
    public static volatile Handler mainHandler;

    /**
     * Cached thread pool.
     * Reuses idle threads; threads idle for 60s are terminated.
     */
    public static volatile ExecutorService cachedExecutor;

    /**
     * single thread executor
     */
    public static volatile ExecutorService singleExecutor;

    /**
     * Double-checked locking; the volatile field makes the lazily created instance visible to
     * other threads once assigned. All four getters share the class lock.
     */
    public static ExecutorService getSingleExecutor() {
        if (singleExecutor == null) {
            synchronized (SafetyThreadManager.class) {
                if (singleExecutor == null) {
                    singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return singleExecutor;
    }

    public static ExecutorService getCachedExecutor() {
        if (cachedExecutor == null) {
            synchronized (SafetyThreadManager.class) {
                if (cachedExecutor == null) {
                    cachedExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return cachedExecutor;
    }


    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (SafetyThreadManager.class) {
                if (mainHandler == null) {
                    // Bound to the main looper, so posted work runs on the UI thread whatever
                    // thread calls this.
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * Background work.
     *
     * @return handler on the background thread
     */
    public static Handler getSafetyHandler() {
        if (safetyHandler == null) {
            synchronized (SafetyThreadManager.class) {
                if (safetyHandler == null) {
                    // The thread must be started first; getLooper blocks until the thread has
                    // prepared its looper. Nothing here ever quits this thread.
                    HandlerThread handlerThread = new HandlerThread("DiSafetyThreadManager");
                    handlerThread.start();
                    // Published only after the looper exists, so readers outside the lock never
                    // see a handler without one.
                    safetyHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return safetyHandler;
    }
}
