// Stand-in for the verification SDK's dialog: an AlertDialog with a custom view, or the quit
// confirmation with cancel and quit buttons in the theme colour.
package com.didi.safety.onesdk.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import ui.BaseDialog;

public class OneSdkDialog {
    private final Context context;
    private int themeColor;
    private BuryPoint.BuryParams buryParams;

    public OneSdkDialog(Context context) {
        this.context = context;
    }

    public OneSdkDialog setThemeColor(int color) {
        themeColor = color;
        return this;
    }

    public void setBuryParams(BuryPoint.BuryParams params) {
        buryParams = params;
    }

    public AlertDialog showCustomView(View view, BaseDialog.OnButtonClickListener onClose) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view)
                .setOnDismissListener(d -> {
                    if (onClose != null) {
                        onClose.onClick();
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    public AlertDialog showQuitConfirm(BaseDialog.OnButtonClickListener onCancel, BaseDialog.OnButtonClickListener onQuit) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(android.R.string.dialog_alert_title)
                .setNegativeButton(android.R.string.cancel, (d, w) -> onCancel.onClick())
                .setPositiveButton(android.R.string.ok, (d, w) -> onQuit.onClick()).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
        return dialog;
    }
}
