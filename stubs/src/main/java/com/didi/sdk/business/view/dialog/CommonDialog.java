// Stand-in for the business view SDK's common dialog: a plain Dialog with a title, a message and
// two buttons whose presses go to the KfDialog listener (the dialog stays open until it is told).
package com.didi.sdk.business.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonDialog extends Dialog {

    public final TextView messageView;
    public final Button confirmBtn;
    public final Button cancelBtn;
    private KfDialog.DialogListener listener;

    public CommonDialog(Context context, String title, String message, String confirmText, String cancelText) {
        super(context);
        setTitle(title);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(context);
        messageView.setText(message);
        confirmBtn = new Button(context);
        confirmBtn.setText(confirmText);
        confirmBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.confirm();
            }
        });
        cancelBtn = new Button(context);
        cancelBtn.setText(cancelText);
        cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
        root.addView(messageView);
        root.addView(confirmBtn);
        root.addView(cancelBtn);
        setContentView(root);
    }

    public void setListener(KfDialog.DialogListener listener) {
        this.listener = listener;
    }
}
