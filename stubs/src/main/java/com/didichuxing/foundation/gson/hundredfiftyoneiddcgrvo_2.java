// Stand-in for the foundation SDK's Gson body deserializer: the body as a JSON tree, which
// RpcServiceFactory reads into the callback's type.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.Deserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class hundredfiftyoneiddcgrvo_2 implements Deserializer<JsonElement> {

    @Override
    public JsonElement deserialize(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
