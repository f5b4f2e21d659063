/*
 * launch does nothing unless both the activity and the cached order exist. It then stores the
 * order through updateOrder and starts serving it. Only after that does it open
 * OrderServingActivity from the given activity, so no new-task flag is needed. It takes no extras
 * and reports no result.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Intent;

import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Launches the serving page of a cached order from a page, and starts serving it.
 */
public class OperateUtils {

    private static final OperateUtils INSTANCE = new OperateUtils();

    public static OperateUtils getInstance() {
        return INSTANCE;
    }

    public void launch(Activity activity, String orderId) {
        NOrderInfo order = OrderCache.getInstance().getOrderById(orderId);
        if (activity == null || order == null) {
            return;
        }
        OrderCache.getInstance().updateOrder(order);
        ServingUtil.startServing(order);
        activity.startActivity(new Intent(activity, OrderServingActivity.class)
                .putExtra(OrderServingActivity.PARAMS_OID, orderId));
    }
}
