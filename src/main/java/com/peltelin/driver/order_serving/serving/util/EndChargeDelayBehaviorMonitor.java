/*
 * obtain admits a status-4 order whose distance is 0 to ARRIVED_METRES and whose id is new to
 * WATCHED. start then posts one check DELAY_MS later. That check reads the order back from
 * OrderCache by id, so a status change or removal in between is seen. It tracks the event only if
 * the order still has status 4.
 */
package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.business.api.EventTracker;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.didi.sdk.tools.utils.Schedulers;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches whether the driver ends the charge late: once a sending-off order comes within
 * ARRIVED_METRES of its destination, a check DELAY_MS later tracks the delay if the order is
 * still sending off. One watch per order.
 */
public class EndChargeDelayBehaviorMonitor {

    public static final int ARRIVED_METRES = 50;
    public static final long DELAY_MS = 60_000L;

    /**
     * Shared by all monitors. Its add returns false for an id seen before, and this class only
     * ever adds ids, so each order is watched once.
     */
    private static final Set<String> WATCHED = ConcurrentHashMap.newKeySet();

    private final String orderId;

    private EndChargeDelayBehaviorMonitor(String orderId) {
        this.orderId = orderId;
    }

    /** A monitor for the order when it has just arrived, else null. */
    public static EndChargeDelayBehaviorMonitor obtain(NOrderInfo order, int distance) {
        // Example: distance 50 passes, while 51 or -1 gives null. The add comes last, so an id is
        // recorded only when every other check has passed.
        if (order == null || order.mOrderId == null || order.mStatus != 4 || distance < 0
                || distance > ARRIVED_METRES || !WATCHED.add(order.mOrderId)) {
            return null;
        }
        return new EndChargeDelayBehaviorMonitor(order.mOrderId);
    }

    public void start() {
        Schedulers.postDelayed(() -> {
            NOrderInfo order = OrderCache.getInstance().getOrderById(orderId);
            if (order != null && order.mStatus == 4) {
                EventTracker.getInstance().trackEventWithParams("hh_serving_end_charge_delay",
                        Collections.singletonMap("oid", orderId));
            }
        }, DELAY_MS);
    }
}
