// Stand-in for the business API's toast service: android Toasts on the app context.
package com.didi.sdk.business.api;

import android.widget.Toast;

public class ToastService {

    private static final ToastService INSTANCE = new ToastService();

    public static ToastService instance() {
        return INSTANCE;
    }

    public void showSuccess(int resId) {
        showToast(AppContextProvider.getInstance().getAppContext().getString(resId));
    }

    public void showError(int resId) {
        showSuccess(resId);
    }

    public void showToast(String msg) {
        Toast.makeText(AppContextProvider.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
