// Stand-in for the business API's dialog manager: dismisses the dialog the dialog service shows
// (its loading dialog).
package com.didi.sdk.business.api;

public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void dismissDialog() {
        DialogServiceHolder.getDialogService().dismissLoading();
    }
}
