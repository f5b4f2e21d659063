/*
 * Schedules a repeating broadcast of "action.query.orderstate" every 10 seconds, the first one
 * after a full interval, until stop is called. start and stop are synchronized, and repeated calls
 * to either have no further effect.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.Schedulers;

import java.util.concurrent.Future;

/**
 * Asks for the orders' states every INTERVAL_MS while started ("action.query.orderstate").
 */
public class OrderPoller {

    public static final long INTERVAL_MS = 10_000L;

    private Future<?> task;

    public synchronized void start() {
        if (task == null) {
            task = Schedulers.scheduleAtFixedRate(
                    () -> BroadcastUtil.sendBroadcast("action.query.orderstate"), INTERVAL_MS, INTERVAL_MS);
        }
    }

    public synchronized void stop() {
        if (task != null) {
            // Passing false lets a broadcast that is already running finish, and clearing task
            // lets a later start schedule afresh.
            task.cancel(false);
            task = null;
        }
    }

    public synchronized boolean isRunning() {
        return task != null;
    }
}
