// Stand-in for the business API's loading provider: the dialog service's loading dialog.
package com.didi.sdk.business.api;

public final class LoadingProvider {

    private static final Loading LOADING = new Loading();

    private LoadingProvider() {
    }

    public static Loading getLoading() {
        return LOADING;
    }

    public static class Loading {
        public void showLoading() {
            DialogServiceHolder.getDialogService().showLoading();
        }

        public void hideLoading() {
            DialogServiceHolder.getDialogService().dismissLoading();
        }
    }
}
