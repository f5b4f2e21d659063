/*
 * Builds a one-entry query map from "content" to the JSON's UTF-8 bytes in URL-safe Base64 with no
 * line breaks.
 */
package f00;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a JSON payload as the query parameter "content". The face SDK's cipher key is not part of
 * this tree, so the payload is only Base64-encoded (URL-safe), not encrypted.
 */
public class PayloadCipher {

    public static Map<String, Object> encrypt(String json) {
        Map<String, Object> query = new HashMap<>();
        // '-' and '_' replace '+' and '/', and the '=' padding is kept.
        query.put("content", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
        return query;
    }
}
