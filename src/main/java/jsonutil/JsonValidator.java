/*
 * Parses the text once with a strict reader and a shared JsonElement adapter, then requires the
 * document to end right after that value.
 */
package jsonutil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

/** Tells whether a text is one well-formed JSON value (strict JSON, nothing after it). */
public final class JsonValidator {
    private static final TypeAdapter<JsonElement> ELEMENT = new Gson().getAdapter(JsonElement.class);

    private JsonValidator() {
    }

    public static boolean isJson(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setStrictness(Strictness.STRICT);
            ELEMENT.read(reader);
            // One value must use the whole text; for "{} {}" the peek finds a second object and
            // the result is false.
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (Exception e) {
            return false;
        }
    }
}
