// Stand-in for the business API's toast manager: the toast service's Toasts; no text, no toast.
package com.didi.sdk.business.api;

public class ToastManager {

    private static final ToastManager INSTANCE = new ToastManager();

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        if (msg != null && !msg.isEmpty()) {
            ToastServiceHolder.getToastService().showToast(msg);
        }
    }
}
