/*
 * One shared concurrent map for session values; as a ConcurrentHashMap, it accepts no null keys or
 * values.
 */
package support;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept for the length of one verification session; cleared when the session ends.
 */
public class SessionCache extends ConcurrentHashMap<String, Object> {
    private static final SessionCache INSTANCE = new SessionCache();

    public static SessionCache getInstance() {
        return INSTANCE;
    }
}
