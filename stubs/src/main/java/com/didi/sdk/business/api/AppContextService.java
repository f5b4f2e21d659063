// Stand-in for the business API's context service: the host app's context, and its source id from
// the "app_info" settings (key "source_id"; absent: empty).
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

    public String getSourceId() {
        return getAppContext().getSharedPreferences("app_info", Context.MODE_PRIVATE).getString("source_id", "");
    }
}
