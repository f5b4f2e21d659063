package zr;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Executor responsible for managing background tasks performed for disk IO work and
 * potentially other types of operations.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class TaskExecutor {

    public abstract void postToMainThread(@NonNull Runnable runnable);

    public abstract void executeOnDiskIO(@NonNull Runnable runnable);

    public abstract boolean isMainThread();

    /**
     * On the main thread the runnable finishes before this returns; elsewhere it is queued and
     * runs later.
     */
    public void executeOnMainThread(@NonNull Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }
}
