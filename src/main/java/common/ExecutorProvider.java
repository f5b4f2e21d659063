/*
 * The single thread is made when the class loads and is marked daemon, so pending work does not
 * keep the JVM from exiting. Callers get it through the Executor type, which has no shutdown
 * method.
 */
package common;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor: one thread, so tasks run in the order they were handed in.
 */
public final class ExecutorProvider {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "shared-executor");
        t.setDaemon(true);
        return t;
    });

    private ExecutorProvider() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
