// Stand-in for the login SDK's server settings: app key, base URL and environment as the host set
// them; no request is made with them.
package com.didi.unifylogin.base.net;

public class LoginNetConstants {

    private static volatile String appKey;
    private static volatile String baseUrl;
    private static volatile String environment;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setEnvironment(String env) {
        environment = env;
    }
}
