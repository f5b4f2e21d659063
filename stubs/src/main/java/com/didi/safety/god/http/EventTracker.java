// Stand-in for the safety SDK's event tracker: each event goes to the Omega stand-in (the log).
package com.didi.safety.god.http;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public class EventTracker {

    public static void track(Map<String, Object> infos) {
        Omega.trackEvent("safety_god_event", infos);
    }
}
