/*
 * One shared daemon thread named map-task runs tasks in submission order and does not keep the
 * process alive.
 */
package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the map's background work (downloads, unpacking) on one worker thread.
 */
public class TaskExecutor {

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "map-task");
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
