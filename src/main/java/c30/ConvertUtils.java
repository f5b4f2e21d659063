/*
 * Turns a loosely typed value into a Long, giving null instead of throwing when it cannot.
 */
package c30;

/**
 * Lenient conversions of values read from loosely typed maps.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** A Number's long value, a numeric String parsed, else null. */
    public static Long toLong(Object value) {
        if (value instanceof Number) {
            // longValue truncates fractions, so 3.9 gives 3.
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // Spaces are trimmed first, so " 42 " gives 42, while "4.2" throws and gives null.
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
