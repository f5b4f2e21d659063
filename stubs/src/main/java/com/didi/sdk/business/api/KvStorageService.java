// Stand-in for the business API's key-value storage: entries of the "kv_storage"
// SharedPreferences; an absent entry is null.
package com.didi.sdk.business.api;

import android.content.Context;

public class KvStorageService {
    private static final KvStorageService INSTANCE = new KvStorageService();

    public static KvStorageService getInstance() {
        return INSTANCE;
    }

    public String getEntry(String name) {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context == null ? null
                : context.getSharedPreferences("kv_storage", Context.MODE_PRIVATE).getString(name, null);
    }
}
