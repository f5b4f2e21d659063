// Stand-in for the rabbit network engine's call registry: the engine carries no call here, so a
// started call is only logged.
package com.didiglobal.rabbit.stat;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Request;

public class hundredfiftyoneiddcgrvo_2 {
    public static void hundredfiftyonekpplezxma(Call call, Request request) {
        Log.d("RabbitStat", "call start " + request.method() + " " + request.url());
    }
}
