// Stand-in for the business API's toast service: android Toasts on the app context.
package com.didi.sdk.business.api;

import android.widget.Toast;

public class ToastService {

    public void showToast(String msg) {
        Toast.makeText(AppContextProvider.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
