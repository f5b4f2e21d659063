/*
 * Plain reply fields. copyOrderInfo makes a duplicate whose order list can change without touching
 * this one.
 */
package com.didi.sdk.business.core.orderselector.model;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The instant order list: the orders, or why none may be shown (disableInfo), or the driver's
 * online status.
 */
public class InstantOrderListResponse extends BaseNetResponse {
    public OrderInfo orderInfo;

    public static class OrderInfo {
        public List<BroadOrder> broadOrders;
        public DisableInfo disableInfo;
        public OnlineStatus onlineStatusResponse;

        /** A copy whose orders are copies too. */
        public OrderInfo copyOrderInfo() {
            OrderInfo info = new OrderInfo();
            // A null order list stays null in the copy instead of becoming empty.
            if (broadOrders != null) {
                info.broadOrders = new ArrayList<>();
                for (BroadOrder order : broadOrders) {
                    info.broadOrders.add(order.copy());
                }
            }
            // disableInfo and the online status are shared by reference, so a change to either
            // shows in both the copy and the original.
            info.disableInfo = disableInfo;
            info.onlineStatusResponse = onlineStatusResponse;
            return info;
        }
    }

    public static class DisableInfo {
        public String reason;
    }

    public static class OnlineStatus {
        public int status;
        public String text;
    }
}
