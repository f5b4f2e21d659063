/*
 * Both entry points end in open, which needs an NOrderInfo. openOrderById looks the order up in
 * OrderCache and reports the outcome to its callback. openOrderModel accepts any IOrderModel but
 * silently opens only NOrderInfo instances. open stores the order back through updateOrder before
 * starting the page, and starts it from the top activity when there is one.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import ordermodel.IOrderModel;
import servingapi.PageController;

/**
 * Opens the serving page of a cached order: the order becomes the current one and
 * OrderServingActivity starts (on the top page, with the extras given). An order not in the
 * cache opens nothing.
 */
public final class FlowServingOrderUtils {

    private FlowServingOrderUtils() {
    }

    public static void openOrderById(String orderId, String travelId, boolean needLoading, Bundle extras,
                                     PageController.ResultCallback callback) {
        NOrderInfo order = OrderCache.getInstance().getOrderById(orderId);
        // A travel id is filled in only when the cached order has none; an existing one is never
        // overwritten.
        if (order != null && travelId != null && order.travelId() == null) {
            order.mTravelId = travelId;
        }
        boolean opened = open(order, extras);
        if (callback != null) {
            // Gets false when the order was not cached, and true once the page was started.
            callback.onResult(opened);
        }
    }

    public static void openOrderModel(IOrderModel orderI, Bundle extras) {
        open(orderI instanceof NOrderInfo ? (NOrderInfo) orderI : null, extras);
    }

    private static boolean open(NOrderInfo order, Bundle extras) {
        if (order == null) {
            return false;
        }
        OrderCache.getInstance().updateOrder(order);
        Context context = BaseRawActivity.getTopActivity();
        Intent intent = new Intent(AppContextProvider.getInstance().getAppContext(), OrderServingActivity.class)
                .putExtra(OrderServingActivity.PARAMS_OID, order.mOrderId);
        // Extras are merged after PARAMS_OID, so an extras entry under that key replaces the order
        // id.
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (context == null) {
            context = AppContextProvider.getInstance().getAppContext();
            // Android requires the new-task flag when an activity is started from a non-activity
            // context such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
