// Stand-in for the tracking SDK's HTTP-synchronised clock: without a server time it is the
// device clock.
package com.didichuxing.tracklib.component.http;

public final class HttpTimeUtils {
    private HttpTimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
