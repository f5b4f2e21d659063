// Stand-in for the foundation SDK's form serializer: a map to an application/x-www-form-urlencoded
// body (UTF-8); strings, numbers and booleans as text, other values as their JSON.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.io.Serializer;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JsonFormSerializer implements Serializer<Map<String, ?>> {
    private final Gson gson = new Gson();

    @Override
    public InputStream serialize(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            Object v = e.getValue();
            String text = v == null || v instanceof CharSequence || v instanceof Number || v instanceof Boolean
                    ? String.valueOf(v) : gson.toJson(v);
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(text, StandardCharsets.UTF_8));
        }
        return new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
