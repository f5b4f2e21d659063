// Stand-in for the business API's toast provider: a string resource as a Toast.
package com.didi.sdk.business.api;

public class ToastServiceProvider {

    private static final ToastServiceProvider INSTANCE = new ToastServiceProvider();

    public static ToastServiceProvider getInstance() {
        return INSTANCE;
    }

    public void showToast(int resId) {
        ToastServiceHolder.getToastService().showToast(AppContextProvider.getInstance().getAppContext().getString(resId));
    }
}
