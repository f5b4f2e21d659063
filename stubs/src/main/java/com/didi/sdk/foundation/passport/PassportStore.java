// Stand-in for the passport (sign-in) SDK's store: what a sign-in stored in the "driver_account"
// settings (the same store DriverAccount reads). Nothing here signs anyone in.
package com.didi.sdk.foundation.passport;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * Keys of the store: uid, phone, token, company_id, app_id, biz_type (int), app_name,
 * float_window_logo_2x, about_us_icon_2x, wechat_id, dispatch_id.
 */
public class PassportStore {

    public static final String PREFS = "driver_account";

    private static final PassportStore INSTANCE = new PassportStore();

    public static PassportStore instance() {
        return INSTANCE;
    }

    /** The store, or null before the host has set its context. */
    public SharedPreferences prefs() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored value of the key, or null when nothing was stored. */
    public String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    public int getInt(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    /** The dispatch id the current sign-in runs under. */
    public void setDispatchId(String dispatchId) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("dispatch_id", dispatchId).apply();
        }
    }
}
