// Stand-in for the push SDK's connection parameters model: who connects and to which push host.
package com.didi.sdk.foundation.push.didi.model;

public class PushConnParam {

    private final String uid;
    private final String phone;
    private final String token;
    private final String host;
    private final String port;
    private final String channel;
    private final String appId;

    public PushConnParam(String uid, String phone, String token, String host, String port,
                         String channel, String appId) {
        this.uid = uid;
        this.phone = phone;
        this.token = token;
        this.host = host;
        this.port = port;
        this.channel = channel;
        this.appId = appId;
    }

    public String getUid() { return uid; }
    public String getPhone() { return phone; }
    public String getToken() { return token; }
    public String getHost() { return host; }
    public String getPort() { return port; }
    public String getChannel() { return channel; }
    public String getAppId() { return appId; }
}
