/*
 * A thin subclass of pa0.LoadingDialog; every show variant goes through showWithMessage with the
 * given cancelable flag.
 */
package loading;

import android.content.Context;
import android.view.WindowManager;

/**
 * The loading dialog as LoadingDialogManager shows it: with or without a message, dimmed or not.
 */
public class LoadingDialog extends pa0.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void show(boolean cancelable, String message) {
        showWithMessage(cancelable, message);
    }

    /** Without a message line. */
    public void show(boolean cancelable) {
        showWithMessage(cancelable, null);
    }

    public void showLoadingWithoutDim(boolean cancelable, String message) {
        // The flag is cleared before showing and is never set back here, so later shows of this
        // dialog also stay undimmed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        showWithMessage(cancelable, message);
    }
}
