// Stand-in for the business view SDK's pop (floating notice) manager: a pop is shown as a dialog
// fragment with the listener's content and one OK button.
package com.didi.sdk.business.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class PopViewManager {

    public static final String TAG = "PopView";
    private static final PopViewManager INSTANCE = new PopViewManager();

    /** What a pop shows. */
    public interface PopListener {
        CharSequence getContent();
    }

    public static PopViewManager getInstance() {
        return INSTANCE;
    }

    public void showPop(FragmentManager fragmentManager, PopListener listener, int priority) {
        new PopDialog(listener).show(fragmentManager, TAG);
    }

    public static class PopDialog extends DialogFragment {
        private final PopListener listener;

        public PopDialog() {
            this(null);
        }

        PopDialog(PopListener listener) {
            this.listener = listener;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(listener == null ? null : listener.getContent())
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
