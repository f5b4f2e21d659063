// Stand-in for the backend's location upload endpoint (see LocalBackend): takes an upload's JSON
// and answers with the action it received.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;

final class LocationEndpoints {
    static void register(LocalBackend backend) {
        backend.route("location/upload", call -> {
            JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
            if (!body.has("action")) {
                return LocalBackend.error(1, "No action");
            }
            return LocalBackend.ok(Collections.singletonMap("action", body.get("action").getAsString()));
        });
    }
}
