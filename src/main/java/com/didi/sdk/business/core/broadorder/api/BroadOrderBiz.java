/*
 * Static-only. Each call builds a fresh NetParam, sends it through the NetRequestManager singleton
 * and returns that manager's result unchanged.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * The broadcast-order requests to the backend.
 */
public final class BroadOrderBiz {

    private BroadOrderBiz() {
    }

    /** Asks the backend for the order's detail; the body comes to the callback as text. */
    public static Object fetchDetail(BroadOrderI order, NetRequestCallback<String> callback) {
        // The order id is sent as the "oid" parameter, and a null order throws here before any
        // request is made.
        NetParam param = new NetParam.Builder().api("dGetOrderDetail").param("oid", order.getOrderId()).build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
