/*
 * A static facade over the OrderCache singleton: each method passes straight through to the
 * matching cache call, so callers outside the serving package need not reach the cache themselves.
 * The private constructor keeps the class from being instantiated.
 */
package com.peltelin.driver.order_serving;

import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Entry to the order being served.
 */
public final class OrderServingClient {

    private OrderServingClient() {
    }

    /** The order in service: the order cache's current order, or null. */
    public static NOrderInfo getServingOrderInfo() {
        return OrderCache.getInstance().getCurrentOrder();
    }

    /** The order still served (see OrderCache.getServingOrder), or null. */
    public static CommonNOrderInfo getServingOrder() {
        return OrderCache.getInstance().getServingOrder();
    }

    /** Removes the order from the cache; with notify, tells the app it changed. */
    public static void removeOrder(String oid, boolean notify) {
        OrderCache.getInstance().removeOrder(oid, notify);
    }
}
