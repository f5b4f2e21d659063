/*
 * Wraps one shared Gson. Both methods replace a null parse result, which Gson gives for null or
 * empty input, with a new empty collection. Malformed JSON is not caught and throws.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * JSON to lists and maps through Gson; empty JSON gives an empty list or map.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> List<T> fromJsonList(String json, Type type) {
        List<T> list = GSON.fromJson(json, type);
        return list == null ? new ArrayList<>() : list;
    }

    public static HashMap<String, Object> fromJsonToMap(String json) {
        // Numbers in this untyped map come back as Double, so 3 becomes 3.0.
        HashMap<String, Object> map = GSON.fromJson(json, new TypeToken<HashMap<String, Object>>() { }.getType());
        return map == null ? new HashMap<>() : map;
    }
}
