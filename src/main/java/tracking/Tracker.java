/*
 * One shared instance keeps an id taken in init and stamps it onto each event it sends.
 */
package tracking;

import android.content.Context;

import brick.BrickRequest;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** The verification entry's events: Omega events carrying the current request's greatId. */
public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();
    private volatile String greatId;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context, BrickRequest request) {
        // Until init runs, events carry a null greatId; a later init replaces it.
        greatId = request.getGreatId();
    }

    public void track(String eventId, Map<String, Object> data) {
        // The caller's map is copied, so it stays unchanged; a greatId key already in it is
        // overwritten.
        Map<String, Object> attrs = new HashMap<>(data);
        attrs.put("greatId", greatId);
        Omega.trackEvent("greatwall_" + eventId, attrs);
    }
}
