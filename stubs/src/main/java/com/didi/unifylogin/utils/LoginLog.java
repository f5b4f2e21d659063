// Stand-in for the login SDK's log: lines go to android.util.Log.
package com.didi.unifylogin.utils;

import android.util.Log;

public class LoginLog {

    public static void log(String msg) {
        Log.i("LoginLog", String.valueOf(msg));
    }
}
