// Stand-in for the business API's holder of the toast service.
package com.didi.sdk.business.api;

public class ToastServiceHolder {

    private static final ToastService SERVICE = new ToastService();

    public static ToastService getToastService() {
        return SERVICE;
    }
}
