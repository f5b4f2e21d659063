// Stand-in for the business API's backend host: the "api_host" of the host_config settings.
package com.didi.sdk.business.api;

public class ApiHostProvider {
    private static final ApiHostProvider INSTANCE = new ApiHostProvider();

    public static ApiHostProvider getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return HostConfig.getInstance().getApiHost();
    }
}
