// Stand-in for the logging SDK's lookup of a logger by backend and name.
package com.didi.sdk.logging;

public final class hundredfiftyonebbtiyhrxz_2 {

    private hundredfiftyonebbtiyhrxz_2() {
    }

    /** A logger named name; every backend writes through android.util.Log here. */
    public static Logger hundredfiftyonetrrfd(String backend, String name) {
        return LoggerFactory.getLogger(name);
    }
}
