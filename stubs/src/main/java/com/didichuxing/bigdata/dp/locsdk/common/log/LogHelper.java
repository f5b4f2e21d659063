// Stand-in for the location SDK's common logger: lines go to android.util.Log.
package com.didichuxing.bigdata.dp.locsdk.common.log;

import android.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static void log(String msg) {
        Log.i("LocSdk", msg);
    }
}
