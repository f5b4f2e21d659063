// Stand-in for the SDK's string helpers.
package com.didi.sdk.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
