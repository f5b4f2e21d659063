/*
 * Keeps one shared notification builder and passes it, with a callback, to the notification
 * processor. runAsync does this on a lazily created single worker thread, and runSync does it on
 * the calling thread. Set the builder through setBuilder before either call, because both read the
 * same field.
 */
package s80;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *
 * 通知栏构建器
 */
public class NotificationBuildManager {

    /**
     * 异步线程池
     */
    public Executor executor;
    /**
     * 通知栏意图构造类
     */
    public NotificationBuilders.NotificationBuilder builder;

    public NotificationBuildManager setBuilder(NotificationBuilders.NotificationBuilder builder) {
        this.builder = builder;
        return this;
    }

    /**
     * 异步处理通知构建信息
     *
     * @param callback 通知构造信息回调
     */
    public void runAsync(NotificationBuilderCallback callback) {
        if (executor == null) {
            // Created on the first async call with one thread and a 16-slot queue under
            // DiscardPolicy. While one task runs and 16 wait, any further task is dropped silently
            // and its callback never fires.
            executor = new ThreadPoolExecutor(1, 1,
                     0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(16),
                    new ThreadPoolExecutor.DiscardPolicy());
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The builder is read when the task runs, not when it is queued. A setBuilder call
                // in between changes which builder the queued task processes.
                i80.NotificationProcessor.getInstance().process(getBuilder(NotificationBuildManager.this), callback);
            }
        });
    }

    /**
     * 同步阻塞处理
     *
     * @param callback 通知构造信息回调
     */
    public void runSync(NotificationBuilderCallback callback) {
        i80.NotificationProcessor.getInstance().process(builder, callback);
    }

    public static NotificationBuildManager getInstance(){
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final NotificationBuildManager INSTANCE = new NotificationBuildManager();

        public static NotificationBuildManager getInstance(){
            return INSTANCE;
        }
    }

    public static NotificationBuilders.NotificationBuilder getBuilder(NotificationBuildManager builders){
        return builders.builder;
    }

}
