// Stand-in for the business API's message API: a string resource as a Toast.
package com.didi.sdk.business.api;

public class MessageApi {

    private static final MessageApi INSTANCE = new MessageApi();

    public static MessageApi getInstance() {
        return INSTANCE;
    }

    public void showMessage(int resId) {
        ToastServiceProvider.getInstance().showToast(resId);
    }
}
