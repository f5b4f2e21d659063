package com.peltelin.driver.order_serving.serving.ordercache;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The orders in service, keyed by order id, and which of them is the current one.
 */
public class OrderCache {

    private static final OrderCache INSTANCE = new OrderCache();

    private final Map<String, NOrderInfo> orders = new ConcurrentHashMap<>();
    private volatile String currentOrderId;
    private volatile boolean stale;

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    /** The current order, or null when none is set or it is no longer cached. */
    public NOrderInfo getCurrentOrder() {
        String id = currentOrderId;
        return id == null ? null : orders.get(id);
    }

    /** Stores the order under its id (replacing the one held) and makes it the current order. */
    public void updateOrder(NOrderInfo order) {
        if (order == null || order.mOrderId == null) {
            return;
        }
        orders.put(order.mOrderId, order);
        currentOrderId = order.mOrderId;
        stale = false;
    }

    /** Whether the orders held are out of date (marked so until the next update). */
    public boolean isStale() {
        return stale;
    }

    public void markStale() {
        stale = true;
    }
}
