/*
 * requestRoutePlan collects the ids of one travel's cached orders and sends them with the travel
 * id to the backend host. On a zero errno it stores the returned list in a static field, then
 * passes it to the listener. That static field is shared by every instance and read through
 * getRoutePlanList, which returns null until the first successful reply.
 */
package com.peltelin.driver.order_serving.carpool.util;

import android.content.Context;

import com.didi.sdk.business.api.ApiHostProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The route plan of a carpool travel ("dGetRoutePlan" with the travel id and its cached order
 * ids): the orders in the order to serve them. The last plan received is kept; a failed request
 * leaves it as it was and tells the listener nothing.
 */
public class RoutePlanUtil {

    /**
     * Volatile, so a plan written in the callback is seen by readers on other threads.
     */
    private static volatile List<NRoutePlanData> routePlanList;

    public interface RoutePlanListener {
        void onRoutePlanResult(List<NRoutePlanData> routePlanList);
    }

    public static class NRoutePlanResponse extends BaseNetResponse {
        public List<NRoutePlanData> data;
    }

    public static List<NRoutePlanData> getRoutePlanList() {
        return routePlanList;
    }

    public void requestRoutePlan(Context context, String travelId, RoutePlanListener listener) {
        // Ids keep the cache's order, and a travel with no cached orders sends an empty oids
        // value.
        List<String> oids = new ArrayList<>();
        for (NOrderInfo order : OrderCache.getInstance().getOrdersOf(travelId)) {
            oids.add(order.mOrderId);
        }
        // For cached orders "a" and "b", the oids parameter is "a,b".
        NetParam param = new NetParam.Builder()
                .host(ApiHostProvider.getInstance().getHost())
                .api("dGetRoutePlan")
                .threadType(ThreadType.MAIN)
                .param("travel_id", travelId)
                .param("oids", String.join(",", oids))
                .build();
        NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<NRoutePlanResponse>() {
            @Override
            public void onReceiveResponse(String id, NRoutePlanResponse response) {
                // A non-zero errno is treated like an error, but a successful reply whose data is
                // null still replaces the kept plan with null.
                if (response == null || response.errno != 0) {
                    return;
                }
                routePlanList = response.data;
                // The listener may be null; the plan is kept either way.
                if (listener != null) {
                    listener.onRoutePlanResult(response.data);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }
}
