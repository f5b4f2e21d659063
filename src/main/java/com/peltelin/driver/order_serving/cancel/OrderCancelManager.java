/*
 * One shared instance applies each cancel result it is handed and keeps nothing between calls.
 */
package com.peltelin.driver.order_serving.cancel;

import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

/**
 * Applies a driver's cancel: a cancelled order leaves the cache, the pages are told
 * ("action_order_canceled_by_driver" with "params_oid") and serving stops when no order is left.
 */
public class OrderCancelManager {

    private static final OrderCancelManager INSTANCE = new OrderCancelManager();

    public static OrderCancelManager getInstance() {
        return INSTANCE;
    }

    public void onOrderCanceled(CancelModel model) {
        // Failed cancels and results without an oid are ignored; travelId is never read.
        if (model == null || !model.isSuccess || model.oid == null) {
            return;
        }
        // The cache is updated before the broadcast and the serving check, so both see the order
        // already gone.
        OrderCache.getInstance().removeOrder(model.oid, true);
        BroadcastUtil.sendBroadcast(new Intent("action_order_canceled_by_driver").putExtra("params_oid", model.oid));
        ServingUtil.stopServingIfNoOrder();
    }
}
