/*
 * Null counts as empty for texts and collections alike, so isNotEmpty is false for null, "" and an
 * empty list.
 */
package com.peltelin.driver.util;

import java.util.Collection;

/**
 * Emptiness checks of texts and lists.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
