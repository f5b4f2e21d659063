// Stand-in for the business view SDK's dialog types: the listener of a dialog's two buttons.
package com.didi.sdk.business.view.dialog;

public final class KfDialog {

    private KfDialog() {
    }

    /** Told which of the two buttons was pressed; the listener decides whether the dialog closes. */
    public interface DialogListener {
        void confirm();

        void cancel();
    }
}
