/*
 * Receives either a JSON message or a URL to open from its caller.
 */
package safetyapi;

import org.json.JSONObject;

public interface SafetyCallback {
    void onMessage(JSONObject jsonObject);

    void onOpenUrl(String url);
}
