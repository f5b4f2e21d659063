package util;

import com.google.gson.Gson;

/**
 * JSON text of plain objects and maps (Gson: null values are left out).
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
