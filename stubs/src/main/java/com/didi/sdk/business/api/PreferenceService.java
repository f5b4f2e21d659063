// Stand-in for the business API's key-value store service: a named store is the SharedPreferences
// file of that name in the host app.
package com.didi.sdk.business.api;

import android.content.Context;

public class PreferenceService {

    private static final PreferenceService INSTANCE = new PreferenceService();

    public static PreferenceService getInstance() {
        return INSTANCE;
    }

    public PreferenceStore.Preferences getPreferences(String name) {
        Context context = AppContextProvider.getInstance().getAppContext();
        return new PreferenceStore.Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
