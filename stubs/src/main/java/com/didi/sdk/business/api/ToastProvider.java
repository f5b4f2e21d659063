// Stand-in for the business API's toast provider: the toast service.
package com.didi.sdk.business.api;

public final class ToastProvider {

    private ToastProvider() {
    }

    public static ToastService getToast() {
        return ToastService.instance();
    }
}
