// Stand-in for the trace SDK's helpers: keeps the city the traces belong to.
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public final class TraceSdkUtil {

    public static volatile String city;

    private TraceSdkUtil() {
    }

    public static void setCity(Context context, String cityCode) {
        city = cityCode;
    }
}
