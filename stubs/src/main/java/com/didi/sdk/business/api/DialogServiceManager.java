// Stand-in for the business API's dialog manager: shows DialogInfo dialogs through the dialog
// service, tells a callback the positive click, closes a timed dialog after its seconds.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class DialogServiceManager {

    private static final DialogServiceManager INSTANCE = new DialogServiceManager();

    private Dialog shown;

    public static DialogServiceManager getInstance() {
        return INSTANCE;
    }

    public void showDialog(Activity activity, DialogServiceProvider.DialogInfo info) {
        showDialogWithCallback(activity, info, null);
    }

    public <T> void showDialogWithCallback(Activity activity, DialogServiceProvider.DialogInfo info,
                                           DialogServiceProvider.Callback<T> callback) {
        dismiss();
        shown = DialogServiceHolder.getDialogService().showDialog(activity, info,
                new DialogServiceProvider.DialogCallback<T>() {
                    @Override
                    public void onPositiveClick(String dialogId, T data, String key) {
                        if (callback != null) {
                            callback.onResult(dialogId, data, null);
                        }
                    }
                });
    }

    public <T> void showTimedDialog(Activity activity, DialogServiceProvider.DialogInfo info, boolean cancelable,
                                    int seconds, DialogServiceProvider.Callback<T> callback) {
        showDialogWithCallback(activity, info != null ? info : new DialogServiceProvider.DialogInfo.Builder().build(),
                callback);
        Dialog dialog = shown;
        dialog.setCancelable(cancelable);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (shown == dialog) {
                dismiss();
            }
        }, seconds * 1000L);
    }

    public void dismiss() {
        if (shown != null) {
            shown.dismiss();
            shown = null;
        }
    }
}
