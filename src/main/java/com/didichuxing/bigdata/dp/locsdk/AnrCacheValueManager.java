/*
 * Keeps int values by string key in one process-wide ConcurrentHashMap, so any thread may read or
 * write without locking.
 */
package com.didichuxing.bigdata.dp.locsdk;

import java.util.concurrent.ConcurrentHashMap;

/** Values kept in memory so that slow system queries are not repeated. */
public final class AnrCacheValueManager {

    private static final AnrCacheValueManager INSTANCE = new AnrCacheValueManager();
    private final ConcurrentHashMap<String, Integer> values = new ConcurrentHashMap<>();

    public static AnrCacheValueManager getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        // contains tells a stored value that equals the default apart from no value at all, which
        // getInt cannot.
        return values.containsKey(key);
    }

    public int getInt(String key, int defaultValue) {
        Integer v = values.get(key);
        return v == null ? defaultValue : v;
    }

    public void put(String key, int value) {
        values.put(key, value);
    }
}
