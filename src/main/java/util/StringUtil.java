package util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class StringUtil {
    /** "" for null. */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    /** URL-encoded (UTF-8) for a query parameter. */
    public static String encodeParam(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
