// Stand-in for the business API's URL config: the base URL of the backend, the api host setting.
package com.didi.sdk.business.api;

public class UrlConfigService {

    private static final UrlConfigService INSTANCE = new UrlConfigService();

    public static UrlConfigService getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return HostConfig.getInstance().getApiHost();
    }
}
