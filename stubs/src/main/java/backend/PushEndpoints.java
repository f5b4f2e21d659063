// Stand-in for the backend's endpoints of the push area (see LocalBackend).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class PushEndpoints {
    static void register(LocalBackend backend) {
        // A smart call's status report: taken when it names a status.
        backend.route("dUploadCallStatus", call -> call.param("status") == null
                ? LocalBackend.error(1, "no status") : LocalBackend.ok(null));
        // The passport's new push ticket after a kick-off: given for a request that holds a ticket.
        backend.route("passport/login/v5/pushTicket", call -> {
            String q = call.param("q");
            JsonObject body = q == null ? null : JsonParser.parseString(q).getAsJsonObject();
            boolean ticket = body != null && body.has("ticket") && !body.get("ticket").isJsonNull()
                    && !body.get("ticket").getAsString().isEmpty();
            return ticket ? LocalBackend.ok(null) : LocalBackend.error(101, "no ticket");
        });
    }
}
