/*
 * Treats null and empty collections alike, so callers need no separate null check.
 */
package collection;

import java.util.Collection;

/**
 * Collection checks.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
