// Stand-in for the map SDK's number parsing: 0 for what does not parse.
package com.didi.hawaii.utils;

public final class ParseUtils {

    private ParseUtils() {
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0L;
        }
    }
}
