// Stand-in for the business API's provider: the host's application context.
package com.didi.sdk.business.api;

import android.content.Context;

public class BusinessApiProvider {

    private static final BusinessApiProvider INSTANCE = new BusinessApiProvider();

    public static BusinessApiProvider instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppContextProvider.getInstance().getAppContext();
    }
}
