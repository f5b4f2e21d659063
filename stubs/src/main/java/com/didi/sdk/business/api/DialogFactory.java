// Stand-in for the business API's dialog factory: an AlertDialog with the info's title, message and
// buttons (type 1 positive, 2 negative, else neutral).
package com.didi.sdk.business.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

public class DialogFactory {

    private static final DialogFactory INSTANCE = new DialogFactory();

    public static DialogFactory instance() {
        return INSTANCE;
    }

    public Dialog createDialog(Context context, DialogServiceProvider.DialogInfo dialogInfo) {
        return createDialog(context, dialogInfo, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    Dialog createDialog(Context context, DialogServiceProvider.DialogInfo info,
                        DialogServiceProvider.DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(info.title)) {
            builder.setTitle(info.title);
        }
        if (!TextUtils.isEmpty(info.message)) {
            builder.setMessage(info.message);
        }
        if (info.button != null) {
            for (DialogServiceProvider.DialogInfo.DialogButtonInfo button : info.button) {
                if (button.type == DialogServiceProvider.DialogInfo.DialogButtonInfo.TYPE_POSITIVE) {
                    builder.setPositiveButton(button.text, (d, w) -> {
                        if (callback != null) callback.onPositiveClick(null, null, button.url);
                    });
                } else if (button.type == DialogServiceProvider.DialogInfo.DialogButtonInfo.TYPE_NEGATIVE) {
                    builder.setNegativeButton(button.text, (d, w) -> {
                        if (callback != null) callback.onNegativeClick(null, null, button.url);
                    });
                } else {
                    builder.setNeutralButton(button.text, null);
                }
            }
        }
        return builder.create();
    }
}
