/*
 * Lets a driver call a passenger about an order. requestVirtualPhone shows a loading dialog, asks
 * the server for a number tied to the order, and dismisses the loading dialog in either callback.
 * On a usable number it hands that number to dialCallerPhone. That method shows a confirm dialog
 * on the top activity, and the confirm button calls dialPhone, which opens the system dialer.
 * Every method is static, and the helper keeps no state beyond its log tag.
 */
package com.peltelin.driver.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AccountServiceHolder;
import com.didi.sdk.business.api.DialogServiceHolder;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.api.ToastServiceHolder;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;

public final class DriverPhoneHelper {

    public static final String TAG = "DriverPhoneHelper";

    /**
     * 拨打普通电话
     *
     * @param context     上下文
     * @param phoneNumber 电话号码。不需要添加tel:
     */
    public static void dialPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call. If no app handles it, the exception is logged and swallowed, so the caller gets no
        // signal.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHolder.getLogger().info("Can't call phone", e);
        }
    }

    /**
     * 拨打电话对话框
     *
     * @param context 上下文
     * @param oid     订单号
     */
    public static void dialCallerPhone(final Context context, final String oid, final String phoneNumber) {
        // The oid is only checked here and is not otherwise used by this method.
        if (context == null || oid == null) {
            LogHolder.getLogger().debug(TAG, "dialCallerPhone context or order is empty");
            return;
        }

        LogHolder.getLogger().debug(TAG, "dialCallerPhone is protectedNum");

        // 不合法的电话号码，不弹窗
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        DialogServiceProvider.DialogInfo dialogInfo
                = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(context.getString(R.string.hh_main_connect_passenger))
                .setMessage(phoneNumber)
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setType(2)
                        .setText(context.getString(R.string.cancel))
                        .build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setType(1)
                        .setHighlighted(true)
                        .setText(context.getString(R.string.confirm))
                        .build())
                .build();
        // The dialog is shown on the current top activity, not on the given context, which is used
        // only for strings and for dialing. Only onPositiveClick is overridden, so the cancel
        // button does nothing here beyond what the dialog service does itself.
        DialogServiceHolder.getDialogService().
                showDialog(BaseRawActivity.getTopActivity(), dialogInfo, new DialogServiceProvider.DialogCallback<Object>() {
                    @Override
                    public void onPositiveClick(@Nullable String dialogId, @Nullable Object data, @Nullable String key) {
                        dialPhone(context, phoneNumber);
                    }
                });
    }

    /**
     * 拨打私有电话
     *
     * @param context 上下文
     * @param oid     订单号
     */
    public static void requestVirtualPhone(final Context context, final String oid) {
        if (oid == null || context == null) {
            return;
        }

        LogHolder.getLogger().error("oid = " + oid);
        // Both callbacks below dismiss the loading dialog first, so it closes on any outcome that
        // reaches a callback.
        showLoading(context);
        new RequestHttpBiz().getVirtualPhone(oid, new NetRequestCallback<NGetVirtualPhoneResponse>() {
            @Override
            public void onReceiveResponse(String tag, NGetVirtualPhoneResponse result) {
                closeCallDialog(context);
                if (result == null) {
                    return;
                }

                // A usable reply needs errno 0, non-null data, and a phone that TextHelper.isEmpty
                // accepts, so a blank number or the literal text null counts as a failure. The
                // server message is toasted only when it is itself non-empty.
                if (result.errno != 0 || result.data == null || TextHelper.isEmpty(result.data.mPhone)) {
                    if (!TextHelper.isEmpty(result.errmsg)) {
                        ToastServiceHolder.getToastService().showToast(result.errmsg);
                    }
                    return;
                }
                dialCallerPhone(context, oid, result.data.mPhone);
            }

            @Override
            public void onReceiveError(String tag, BaseNetResponse response) {
                closeCallDialog(context);
                LogHolder.getLogger().error("NumProtect degrade fail" + oid);
            }
        });
    }

    /**
     * 关闭加载弹窗
     */
    public static void closeCallDialog(Context context) {
        // Delegates to dismissCallDialog; the two methods do the same thing.
        dismissCallDialog(context);
    }

    /**
     * 显示加载中的弹窗
     */
    public static void showLoading(Context context) {
        DialogServiceHolder.getDialogService().showLoading();
    }

    /**
     * 获取当前手机号码
     */
    public static String getCurrentPhoneNumber() {
        return
                AccountServiceHolder.getAccountService().getPhone();
    }


    /**
     * 关闭加载弹窗
     */
    public static void dismissCallDialog(Context context) {
        DialogServiceHolder.getDialogService().dismissLoading();
    }
}
