// Stand-in for the map SDK's string helpers: the empty check.
package com.didi.hawaii.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
