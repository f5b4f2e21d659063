// Stand-in for the business view SDK's dialog service: shows a dialog fragment on the given
// fragment manager; without one nothing is shown.
package com.didi.sdk.business.view;

import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DialogServiceProvider {

    private static final DialogServiceProvider INSTANCE = new DialogServiceProvider();

    public static DialogServiceProvider getInstance() {
        return INSTANCE;
    }

    public void showDialog(FragmentManager fragmentManager, DialogFragment dialog, int priority) {
        if (fragmentManager == null) {
            Log.w("DialogService", "no page to show " + dialog.getClass().getSimpleName());
            return;
        }
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }
}
