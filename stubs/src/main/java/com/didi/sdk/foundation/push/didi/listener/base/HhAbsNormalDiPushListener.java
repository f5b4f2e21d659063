// Stand-in for the push SDK's base of JSON push listeners: the payload is read as UTF-8 JSON;
// a payload that is not a JSON object arrives as null.
package com.didi.sdk.foundation.push.didi.listener.base;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class HhAbsNormalDiPushListener implements DiPushListener {

    @Override
    public final void onReceive(byte[] data) {
        JSONObject json = null;
        if (data != null) {
            try {
                json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            } catch (JSONException ignored) {
                // Not JSON: handed on as null.
            }
        }
        onReceive(json);
    }

    public abstract void onReceive(JSONObject data);
}
