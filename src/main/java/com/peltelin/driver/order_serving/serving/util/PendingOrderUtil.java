/*
 * hasPendingOrder reads the daemon flag and charging order id from ServingPreference and checks
 * OrderCache. When that is false, checkPendingOrder answers none synchronously. Otherwise it
 * queries the order's state over the network and reports found, none or error on the callback.
 * clearPendingOrder resets both stored values, after which hasPendingOrder is false.
 */
package com.peltelin.driver.order_serving.serving.util;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * An order left pending: serving was on (the daemon flag and charging order id are stored) but
 * the order is not in this process's cache, as after a restart. Its check asks the backend for
 * the order's state: legal with status up to 4 is found, else none.
 */
public final class PendingOrderUtil {

    private PendingOrderUtil() {
    }

    public interface PendingOrderCheckCallback {
        void onPendingOrderFound(@NonNull String orderId);

        void onPendingOrderNone();

        void onPendingOrderError();
    }

    public static boolean hasPendingOrder() {
        ServingPreference preference = ServingPreference.getInstance();
        String oid = preference.getChargingOid();
        // All three must hold: the flag is on, the id is non-empty, and that id is missing from
        // OrderCache; an order still cached is not pending.
        return preference.getBoolean(ServingPreference.DAEMON_SERVICE, false) && oid != null && !oid.isEmpty()
                && !OrderCache.getInstance().hasOrder(oid);
    }

    public static void checkPendingOrder(PendingOrderCheckCallback callback) {
        if (!hasPendingOrder()) {
            if (callback != null) {
                callback.onPendingOrderNone();
            }
            return;
        }
        final String oid = ServingPreference.getInstance().getChargingOid();
        new RequestHttpBiz().queryOrderState(oid, new NetRequestCallback<NOrderStateResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderStateResponse response) {
                // With a null callback the request is still sent, but the reply is dropped.
                if (callback == null) {
                    return;
                }
                // A null reply or a non-zero errno is reported as an error, which is distinct from
                // none.
                if (response == null || response.errno != 0) {
                    callback.onPendingOrderError();
                    return;
                }
                if (response.mData != null && response.mData.orders != null) {
                    for (NOrderStateResponse.NOrderState state : response.mData.orders) {
                        // Only the entry matching oid counts. Example: mIsLegal 1 with
                        // mOrderStatus 3 is found, while mOrderStatus 5 or mIsLegal 0 falls
                        // through to none.
                        if (oid.equals(state.oid) && state.mIsLegal == 1 && state.mOrderStatus <= 4) {
                            callback.onPendingOrderFound(oid);
                            return;
                        }
                    }
                }
                // Reached when data or orders is null, or when no entry matched.
                callback.onPendingOrderNone();
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (callback != null) {
                    callback.onPendingOrderError();
                }
            }
        });
    }

    public static void clearPendingOrder() {
        ServingPreference.getInstance().putBoolean(ServingPreference.DAEMON_SERVICE, false);
        ServingPreference.getInstance().setChargingOid(null);
    }
}
