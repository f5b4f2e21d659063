/*
 * Serializes the text with one shared Gson as a JSON string literal: quotes are added and inner
 * quotes and control characters are escaped.
 */
package jsonutil;

import com.google.gson.Gson;

/** Turns a text that is not JSON into JSON: a JSON string holding the text (null gives null). */
public final class JsonConverter {
    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    public static String convert(String text) {
        return GSON.toJson(text);
    }
}
