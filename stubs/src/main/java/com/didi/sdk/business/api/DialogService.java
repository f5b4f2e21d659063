// Stand-in for the business API's dialog service: shows DialogInfo dialogs and one loading dialog
// on the given activity, or on the app's top activity when given another context.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class DialogService {

    private Dialog loading;

    private static Context host(Context context) {
        if (context instanceof Activity) {
            return context;
        }
        Activity top = ActivityStack.top(Activity.class);
        return top != null ? top : context;
    }

    public Dialog showDialog(Context context, DialogServiceProvider.DialogInfo dialogInfo) {
        return showDialog(context, dialogInfo, null);
    }

    public Dialog showDialog(Context context, DialogServiceProvider.DialogInfo dialogInfo,
                             DialogServiceProvider.DialogCallback<?> callback) {
        Dialog dialog = DialogFactory.instance().createDialog(host(context), dialogInfo, callback);
        dialog.show();
        return dialog;
    }

    public void showLoading() {
        dismissLoading();
        Context context = host(AppContextProvider.getInstance().getAppContext());
        loading = new Dialog(context);
        loading.setCancelable(false);
        loading.setContentView(new ProgressBar(context));
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
