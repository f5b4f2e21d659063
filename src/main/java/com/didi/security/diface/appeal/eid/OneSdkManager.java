/*
 * Holds one shared, mutable colour Config for the face pages. It builds new OneSdkParams from the
 * session parameters each time they are asked for.
 */
package com.didi.security.diface.appeal.eid;

import com.didi.safety.onesdk.OneSdkParam;

import model.OneSdkParams;

/**
 * The face pages' view of the verification session: their colours (unset: the theme colour) and
 * the session's ids, read from the parameters the session holds (core.OneSdkManager).
 */
public class OneSdkManager {
    private static final OneSdkManager INSTANCE = new OneSdkManager();
    private final Config config = new Config();

    public static class Config {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }

    public static OneSdkManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        // The same instance is returned every time, so a change made by one caller is seen by all.
        return config;
    }

    public OneSdkParams getParams() {
        OneSdkParams params = new OneSdkParams();
        // The name is fully qualified because this class shares the name OneSdkManager. With no
        // session, the params come back with their defaults.
        OneSdkParam session = core.OneSdkManager.getParam();
        if (session != null) {
            params.oneId = session.oneId;
            params.token = session.token;
            params.faceBizCode = session.bizCode;
        }
        return params;
    }
}
