// Stand-in for the business API's signed-in driver account: phone and uid as the sign-in stored
// them in the "driver_account" settings; null while nobody is signed in.
package com.didi.sdk.business.api;

import android.content.Context;

public class DriverAccount {

    private static final DriverAccount INSTANCE = new DriverAccount();

    public static DriverAccount getInstance() {
        return INSTANCE;
    }

    private String read(String key) {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context == null ? null
                : context.getSharedPreferences("driver_account", Context.MODE_PRIVATE).getString(key, null);
    }

    public String getPhone() {
        return read("phone");
    }

    public String getUid() {
        return read("uid");
    }
}
