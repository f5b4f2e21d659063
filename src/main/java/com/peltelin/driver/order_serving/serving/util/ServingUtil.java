/*
 * Static helpers that track whether the driver is serving an order and report order-status
 * problems. startServing raises the in-memory serving flag, persists the daemon flag and charging
 * order id through ServingPreference, and starts location and recover reporting.
 * stopServingIfNoOrder clears those flags once OrderCache holds no serving order. Order changes
 * and errors are sent as local broadcasts carrying the order id under "params_oid". Dialogs go
 * through DialogServiceManager, and handleOrderStatusError combines a cache update, a dialog and
 * the error broadcast.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.util.StringUtil;
import com.peltelin.driver.util.ToastUtils;

public final class ServingUtil {

    private ServingUtil() {
    }

    /**
     * Held only in memory, so it is false again after a process restart even though DAEMON_SERVICE
     * and the charging oid remain stored.
     */
    public static boolean serving = false;

    /**
     * Countdown value handed to DialogServiceManager by showTimedDialog.
     */
    public static final int DIALOG_TIMEOUT = 25;

    /**
     * 开始服务
     */
    public static void startServing(NOrderInfo order) {
        // Set before the reporting services start, so isServing already reports true while they
        // start up.
        serving = true;
        // 启动坐标上传
        LocationReportBusinessService.getInstance().start();
        ServingPreference.getInstance().putBoolean(ServingPreference.DAEMON_SERVICE, true);
        // Uses the same 1000L interval that stopServingIfNoOrder sets again.
        LocationService.getInstance().setReportInterval(1000L);
        // A null order still starts serving; only the charging oid is left as it was.
        if (order != null) {
            LogHolder.getLogger().info(">>>  status=" + order.mStatus);
            ServingPreference.getInstance().setChargingOid(order.mOrderId);
        }
        RecoverReportManager.INSTANCE.start();
    }

    /**
     * @param msg 需要显示的dialog 的信息内容
     */
    public static void showDialog(String msg, final Activity hostActivity) {
        // Returns without showing anything when ActivityUtils reports the activity unavailable, so
        // neither getString nor the dialog touches it.
        if (ActivityUtils.isActivityUnavailable(hostActivity)) {
            return;
        }
        DialogServiceManager.getInstance().showDialog(hostActivity,
                new DialogServiceProvider.DialogInfo.Builder()
                        .setMessage(msg)
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setType(1)
                                .setDismiss(true).setText(hostActivity.getString(R.string.confirm))
                                .build()).build());
    }


    /**
     * Delegates to sendOrderStatusError, so the broadcast is delivered synchronously.
     */
    public static void notifyOrderError(String orderId) {
        sendOrderStatusError(orderId);
    }

    public static void notifyOrderChanged(String oid) {
        // Empty ids are dropped, so receivers never get a change broadcast without an order id.
        if (StringUtil.isEmpty(oid)) {
            return;
        }
        LogHolder.getLogger().debug("OrderManager: notifyOrderChanged " + oid);

        Intent intent = new Intent("action_order_status_delete");
        intent.putExtra("params_oid", oid);
        // sendBroadcast only queues delivery, so receivers run later on the main thread, unlike
        // the synchronous error broadcast.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    public static void dismissDialog() {
        DialogServiceManager.getInstance().dismiss();
    }

    public static boolean isServing() {
        return serving;
    }

    /**
     * 当前没有正在服务的订单时重置服务状态
     */
    public static void stopServingIfNoOrder() {
        // Acts only when OrderCache reports no serving order; while one remains, the flags and the
        // charging oid stay set.
        if (OrderCache.getInstance().getServingOrder() == null) {
            ServingPreference.getInstance().putBoolean(ServingPreference.DAEMON_SERVICE, false);
            ServingPreference.getInstance().setChargingOid(null);
            serving = false;
            LocationService.getInstance().setReportInterval(1000L);
        }
    }

    public static void sendOrderStatusError(String orderId) {
        Intent intent = new Intent("action_order_status_error");
        intent.putExtra("params_oid", orderId);
        // sendBroadcastSync runs the matching receivers before returning, so callers can rely on
        // them having handled the error.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcastSync(intent);
    }

    /**
     * 显示带倒计时的弹窗
     */
    public static void showTimedDialog(Activity activity) {
        // A null activity shows nothing.
        if (activity != null) {
            DialogServiceManager.getInstance().showTimedDialog(activity, null, false, DIALOG_TIMEOUT, null);
        }
    }

    //订单状态异常的处理
    public static void handleOrderStatusError(Activity activity, final BaseNetResponse response, final String orderIdReq) {
        // Ids that are not in OrderCache are ignored, so no dialog is shown and no broadcast is
        // sent.
        NOrderInfo orderInfo = OrderCache.getInstance().getOrderById(orderIdReq);
        if (orderInfo != null) {
            // Clears the order's serving state before the dialog, so the cache is updated even if
            // the dialog never reports back.
            OrderCache.getInstance().updateServingState(orderInfo.mOrderId,
                    false);
            LogHolder.getLogger().info("order status error , cur="
                    + orderInfo.mStatus);
            try {
                final String finalOrderId = orderInfo.mOrderId;
                DialogServiceManager.getInstance().showDialogWithCallback(activity,
                        new DialogServiceProvider.DialogInfo.Builder()
                                .setMessage(response.errmsg)
                                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setType(1)
                                        .setDismiss(true).setText(activity.getString(R.string.hh_main_driver_sdk_i_know))
                                        .build()).build(), new DialogServiceProvider.Callback<Object>() {
                            @Override
                            public void onResult(@Nullable String requestId, @Nullable Object extra, @Nullable String errorMsg) {
                                if (StringUtil.isEmpty(finalOrderId) || finalOrderId.equals(orderInfo.mOrderId)) {
                                    notifyOrderError(orderInfo.mOrderId);
                                }
                            }
                        });
            } catch (Exception e1) {
                // If building or showing the dialog throws, the message falls back to a toast and
                // the error broadcast is sent at once.
                ToastUtils.showToast(response.errmsg);
                sendOrderStatusError(orderInfo.mOrderId);
            }
        }
    }
}
