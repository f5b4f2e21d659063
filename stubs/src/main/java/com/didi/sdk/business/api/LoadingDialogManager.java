// Stand-in for the business API's loading dialog manager: the dialog service's one loading dialog.
package com.didi.sdk.business.api;

public class LoadingDialogManager {

    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    public void dismissLoading() {
        DialogServiceHolder.getDialogService().dismissLoading();
    }
}
