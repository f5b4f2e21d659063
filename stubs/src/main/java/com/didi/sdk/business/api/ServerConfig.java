// Stand-in for the business API's server configuration: the backend's URL is the "api_host" of
// the host_config settings (see HostConfig).
package com.didi.sdk.business.api;

public class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getUrl() {
        return HostConfig.getInstance().getApiHost();
    }
}
