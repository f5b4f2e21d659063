// Stand-in for the Apollo SDK's log record (key/value entries that its log delegate reports).
package com.didichuxing.apollo.sdk.log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApolloLog {

    private final List<Map.Entry<String, Object>> entries = new ArrayList<>();

    public ApolloLog put(String key, Object value) {
        entries.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    public List<Map.Entry<String, Object>> getLogEntries() {
        return entries;
    }
}
