// Stand-in for the business API's context service: the host app's context.
package com.didi.sdk.business.api;

import android.content.Context;

public final class AppContextService {

    private static final AppContextService INSTANCE = new AppContextService();

    public static AppContextService getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppContextProvider.getInstance().getAppContext();
    }
}
