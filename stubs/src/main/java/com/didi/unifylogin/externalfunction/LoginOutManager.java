// Stand-in for the login SDK's sign-out: removes the sign-in's token and uid from the
// "driver_account" settings (LoginManager sees the token go and tells of the sign-out).
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.sdk.foundation.passport.PassportStore;
import com.didi.unifylogin.utils.LoginLog;

public class LoginOutManager {

    public void logout(Context context) {
        LoginLog.log("logout");
        context.getApplicationContext().getSharedPreferences(PassportStore.PREFS, Context.MODE_PRIVATE)
                .edit().remove("token").remove("uid").apply();
    }
}
