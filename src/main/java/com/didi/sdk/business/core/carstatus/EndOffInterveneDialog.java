/*
 * A static flag stops a second dialog while one is up. show sets the flag after showing, and other
 * code sets or clears it through setShowing.
 */
package com.didi.sdk.business.core.carstatus;

import android.app.Activity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.view.dialog.CommonDialog;
import com.peltelin.driver.R;

/**
 * The off-duty intercept dialog: confirm goes to EndOffCallback, cancel closes it; shown once at a
 * time.
 */
public final class EndOffInterveneDialog {

    private static boolean sShowing;

    private EndOffInterveneDialog() {
    }

    public static void setShowing(boolean showing) {
        sShowing = showing;
    }

    public static boolean isShowing() {
        return sShowing;
    }

    /** The dialog shown, or null while one is showing already. */
    public static CommonDialog show(Activity activity,
                                    OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData interceptData) {
        if (sShowing) {
            return null;
        }
        CommonDialog dialog = new CommonDialog(activity, activity.getString(R.string.hh_home_end_off_title),
                activity.getString(R.string.hh_home_end_off_message), activity.getString(R.string.confirm),
                activity.getString(R.string.cancel));
        DialogServiceProvider.DialogInfo.DialogButtonInfo confirm = new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .setType(DialogServiceProvider.DialogInfo.DialogButtonInfo.TYPE_POSITIVE).build();
        DialogServiceProvider.DialogInfo.DialogButtonInfo cancel = new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .setType(DialogServiceProvider.DialogInfo.DialogButtonInfo.TYPE_NEGATIVE).build();
        // One listener gets both button infos, the callback, the activity and the dialog. The cast
        // needs EndOffCallback to be a DialogCallback.
        dialog.setListener(new AlertDialogListener(confirm, (DialogServiceProvider.DialogCallback) new EndOffCallback(interceptData),
                activity, dialog, cancel));
        // Back presses and taps outside the dialog do not close it.
        dialog.setCancelable(false);
        dialog.show();
        // For example, a second call while the flag is set returns null and builds nothing.
        sShowing = true;
        return dialog;
    }
}
