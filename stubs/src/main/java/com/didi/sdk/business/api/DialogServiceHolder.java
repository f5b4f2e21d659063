// Stand-in for the business API's holder of the dialog service.
package com.didi.sdk.business.api;

public class DialogServiceHolder {

    private static final DialogService SERVICE = new DialogService();

    public static DialogService getDialogService() {
        return SERVICE;
    }
}
