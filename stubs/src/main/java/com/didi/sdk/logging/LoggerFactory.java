// Stand-in for the logging SDK's logger factory.
package com.didi.sdk.logging;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
