/*
 * Sends the serving page's three backend calls through NetRequestManager. Each request is built by
 * api(), which points it at the host ApiHostProvider gives and asks for callbacks on the main
 * thread. Each call then adds the order id as "oid", and the caller's callback receives the reply
 * untouched. The class holds no state, so a new instance per call, as CancelUtil makes, behaves
 * the same as a shared one.
 */
package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.ApiHostProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse;

/**
 * The serving page's requests to the backend (the api host); replies come on the main thread.
 */
public class RequestHttpBiz {

    /**
     * The host is read on every call, so a change of host applies from the next request on.
     */
    private static NetParam.Builder api(String api) {
        return new NetParam.Builder().host(ApiHostProvider.getInstance().getHost()).api(api).threadType(ThreadType.MAIN);
    }

    /** The protected number to call the order's passenger. */
    public void getVirtualPhone(String oid, NetRequestCallback<NGetVirtualPhoneResponse> callback) {
        NetRequestManager.getInstance().sendRequest(api("dGetVirtualPhone").param("oid", oid).build(), callback);
    }

    /** The states of the orders of the travel that the order belongs to. */
    public void queryOrderState(String oid, NetRequestCallback<NOrderStateResponse> callback) {
        NetRequestManager.getInstance().sendRequest(api("dQueryOrderState").param("oid", oid).build(), callback);
    }

    /** The driver's cancel of an order. */
    public void cancelOrder(String oid, String reason, NetRequestCallback<BaseNetResponse> callback) {
        NetRequestManager.getInstance().sendRequest(api("dCancelOrder").param("oid", oid)
                .param("reason", reason).build(), callback);
    }
}
