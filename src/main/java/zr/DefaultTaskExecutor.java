/*
 * Runs disk IO work on a cached thread pool whose threads are named "LoggerTask #0", "LoggerTask
 * #1" and so on. It detects the main thread by comparing against the main Looper's thread, and
 * posts main-thread work through a Handler on that Looper, built on first use.
 */
package zr;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 默认的任务执行器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DefaultTaskExecutor extends TaskExecutor {

    public final Object lock = new Object();
    public ExecutorService executor;

    @Nullable
    public volatile Handler mainHandler;


    public DefaultTaskExecutor() {
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            // One counter per factory, starting at 0; getAndIncrement makes concurrent thread
            // creations get distinct numbers.
            public AtomicLong threadCount = new AtomicLong(0);
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "LoggerTask #" + threadCount.getAndIncrement());
            }
        });
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Double-checked creation under lock so racing first posts share one Handler; the volatile
        // field makes the built Handler visible to the unlocked check.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        mainHandler.post(runnable);
    }
}
