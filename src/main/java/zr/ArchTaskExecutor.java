/*
 * Provides one lazily created shared executor that forwards main-thread posts, disk IO work and
 * main-thread checks to a replaceable delegate, which starts as a DefaultTaskExecutor. The two
 * static Executor wrappers look up the shared instance on every call, so they follow any later
 * setDelegate change.
 */
package zr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

/**
 * 任务执行器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ArchTaskExecutor extends TaskExecutor {

    /**
     * Volatile so the unsynchronized read in getInstance sees a fully constructed object once it
     * is non-null.
     */
    public static volatile ArchTaskExecutor instance;

    @NonNull
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().postToMainThread(command);
        }
    };

    @NonNull
    public static final Executor diskIOThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().executeOnDiskIO(command);
        }
    };

    @NonNull
    public TaskExecutor defaultTaskExecutor = new DefaultTaskExecutor();

    /**
     * Every overridden method reads this field on each call, so swapping it redirects later work
     * immediately.
     */
    @NonNull
    public TaskExecutor delegate = defaultTaskExecutor;

    @NonNull
    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @NonNull
    public static Executor getIOThreadExecutor() {
        return diskIOThreadExecutor;
    }

    @NonNull
    public static ArchTaskExecutor getInstance() {
        // Fast path: after the first creation, callers skip the lock entirely.
        if (instance != null) {
            return instance;
        }

        synchronized (ArchTaskExecutor.class) {
            // Re-checked under the class lock so two threads racing on the first call create only
            // one instance.
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }

        return instance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    public void setDelegate(@Nullable TaskExecutor taskExecutor) {
        // A null argument restores the built-in default rather than leaving delegate null, which
        // would make every forwarded call fail.
        delegate = taskExecutor == null ? defaultTaskExecutor : taskExecutor;
    }
}
