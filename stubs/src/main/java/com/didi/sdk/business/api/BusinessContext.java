// Stand-in for the business API's context holder: the host's application context.
package com.didi.sdk.business.api;

import android.content.Context;

public class BusinessContext {

    private static final BusinessContext INSTANCE = new BusinessContext();

    public static BusinessContext getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppContextProvider.getInstance().getAppContext();
    }
}
