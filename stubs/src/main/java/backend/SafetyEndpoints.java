// Stand-in for the backend's endpoints of the safety area (see LocalBackend): the page URL of a
// scanned QR code, the receipt of a face-liveness failure report, and the params of a
// verification request (greatwall/getParams).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class SafetyEndpoints {
    static void register(LocalBackend backend) {
        backend.route("dGetQrUrl", call -> {
            String sent = call.param("qr_code");
            if (sent == null || sent.isEmpty()) {
                return LocalBackend.error(1, "qr_code missing");
            }
            // The app URL-encodes the scanned text itself before the request encodes the query.
            String code = URLDecoder.decode(sent, StandardCharsets.UTF_8);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("qr_code", code);
            if (code.contains("://")) {
                data.put("url", code);
            }
            return LocalBackend.ok(data);
        });
        // The params of a verification: a session id and a car business code (the collect config,
        // a number) made from the request's greatId; without a greatId no data comes back.
        backend.route("greatwall/getParams", call -> {
            JsonObject request = JsonParser.parseString(call.body).getAsJsonObject();
            String greatId = request.has("greatId") ? request.get("greatId").getAsString() : "";
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", greatId.isEmpty() ? 1 : 0);
            reply.put("message", greatId.isEmpty() ? "greatId missing" : "ok");
            if (!greatId.isEmpty()) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("carBizCode", String.valueOf(Math.floorMod(greatId.hashCode(), 1000)));
                data.put("oneId", "one-" + greatId);
                reply.put("data", data);
            }
            return reply;
        });
        backend.route("dd_face_report_living_fail", call -> {
            JsonObject report = JsonParser.parseString(call.body).getAsJsonObject();
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", 0);
            reply.put("message", "recorded failure " + (report.has("code") ? report.get("code").getAsInt() : 0));
            return reply;
        });
    }
}
