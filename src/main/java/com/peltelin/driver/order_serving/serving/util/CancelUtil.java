/*
 * Sends a driver's cancel through RequestHttpBiz. On any reply it builds a CancelModel from the
 * order id, the travel id looked up in OrderCache and a success flag, and hands it to
 * OrderCancelManager before the caller's callback. A network error skips the manager and reaches
 * only the callback.
 */
package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.cancel.CancelModel;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The driver's cancel of an order: sent to the backend; a cancel it accepts (errno 0) is applied
 * through OrderCancelManager. The callback, if any, gets the reply.
 */
public final class CancelUtil {

    private CancelUtil() {
    }

    public static void cancelOrder(String orderId, String reason, NetRequestCallback<BaseNetResponse> callback) {
        new RequestHttpBiz().cancelOrder(orderId, reason, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                CancelModel model = new CancelModel();
                model.oid = orderId;
                // Looked up when the reply arrives, so an order already gone from the cache gives
                // a null travel id.
                NOrderInfo order = OrderCache.getInstance().getOrderById(orderId);
                model.travelId = order != null ? order.travelId() : null;
                // A null reply or a nonzero errno, 1 for example, is passed on as a failed cancel
                // rather than dropped.
                model.isSuccess = response != null && response.errno == 0;
                // The manager is told of the outcome before the caller's callback runs.
                OrderCancelManager.getInstance().onOrderCanceled(model);
                if (callback != null) {
                    callback.onReceiveResponse(id, response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (callback != null) {
                    callback.onReceiveError(id, response);
                }
            }
        });
    }
}
