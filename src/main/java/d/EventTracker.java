/*
 * Forwards analytics events to the Omega SDK. trackEventWithValue wraps one key-value pair in a
 * map and passes it through trackEvent, so both paths report the same way.
 */
package d;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件跟踪类
 */
public final class EventTracker {

    // 跟踪事件上报公共参数
    public final static String PLATFORM = "android";

    /* --------------------------- 跟踪事件 SDK -------------------------- */

    public static void trackEvent(String tag, Map<String, Object> params) {
        Omega.trackEvent(tag, params);
    }

    public static void trackEventWithValue(String eventTag, String key, String value) {
        // A new map is built on each call, so each event carries just this one pair and no state
        // is shared between calls.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(key, value);
        trackEvent(eventTag, params);
    }
}
