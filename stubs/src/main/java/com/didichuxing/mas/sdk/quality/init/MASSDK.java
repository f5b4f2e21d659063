// Stand-in for the MAS quality SDK: network transaction events are written to the log (tag "MASSDK"), not uploaded.
package com.didichuxing.mas.sdk.quality.init;

import android.util.Log;

import java.util.Map;

public final class MASSDK {

    private MASSDK() {
    }

    public static void trackHttpTransactionEvent(Map<String, Object> event) {
        Log.i("MASSDK", "http transaction " + event);
    }
}
