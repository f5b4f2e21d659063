/*
 * Reports events by id with parameters, optionally with a status and an error code.
 */
package q70;

import java.util.Map;

public interface EventTracker {
    void trackEvent(String eventId , Map<String, Object> params);
    void trackEvent(String eventId , String status, String errorCode , Map<String, Object> params);
}
