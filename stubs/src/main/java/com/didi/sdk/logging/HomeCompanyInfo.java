// Stand-in for the logging SDK's named-logger lookup (the tree calls it HomeCompanyInfo.getLogger).
package com.didi.sdk.logging;

public final class HomeCompanyInfo {

    private HomeCompanyInfo() {
    }

    public static Logger getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }
}
