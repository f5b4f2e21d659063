/*
 * Static pass-throughs with no state of their own. Every call reads afresh from PassportStore,
 * SystemUtil, AppInfo, the shared logger or the event tracker, so a value that changes there shows
 * on the next call.
 */
package com.didi.sdk.foundation.push;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.foundation.passport.PassportStore;
import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * What the push module takes from the app: the sign-in's token, app id and push ticket, the
 * device id, the debug flag, logging and exception tracking.
 */
public final class SpiDepsApi {

    private SpiDepsApi() {
    }

    public static String getToken() {
        // The sign-in values are read from PassportStore under the keys "token", "app_id" and
        // "ticket".
        return PassportStore.instance().getString("token");
    }

    public static String getAppId() {
        return PassportStore.instance().getString("app_id");
    }

    public static String getTicket() {
        return PassportStore.instance().getString("ticket");
    }

    public static String getDeviceId() {
        return SystemUtil.getIMEI();
    }

    public static boolean isDebug() {
        return AppInfo.instance().isDebuggable();
    }

    public static void logDebug(String tag, String msg) {
        LogHolder.getLogger().debug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LogHolder.getLogger().error(tag, msg);
    }

    public static void trackException(String tag, String msg) {
        // The event is named "push_exception" and carries tag and msg as its two parameters.
        // HashMap accepts null, so null arguments are sent as they are.
        Map<String, Object> params = new HashMap<>();
        params.put("tag", tag);
        params.put("msg", msg);
        EventTracker.getInstance().trackEventWithParams("push_exception", params);
    }
}
