// Stand-in for the backend's endpoints of the carpool (SFC) area (see LocalBackend): the home
// index, acts and travels, the order-matching filters and lists, order and travel checks, the
// recruit agreement and its signing.
package backend;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class SfcEndpoints {
    static void register(LocalBackend backend) {
        backend.route("sfc/index", call -> LocalBackend.ok(map("title", "SFC",
                "travel", map("travel_id", "t1", "status", 1))));
        backend.route("sfc/acts", call -> LocalBackend.ok(Collections.singletonList(
                map("title", "act", "link", "https://127.0.0.1/act"))));
        backend.route("sfc/travels", call -> LocalBackend.ok(Collections.singletonList(
                map("travel_id", "t1", "status", 1))));
        // Areas of the request's city; counties of the request's area.
        backend.route("sfc/businessArea", call -> empty(call.param("city_id")) ? LocalBackend.error(1, "city_id missing")
                : LocalBackend.ok(map("value", Arrays.asList(call.param("city_id") + "01", call.param("city_id") + "02"))));
        backend.route("sfc/destCounty", call -> empty(call.param("area_id")) ? LocalBackend.error(1, "area_id missing")
                : LocalBackend.ok(map("value", Collections.singletonList(call.param("area_id") + "-1"))));
        backend.route("sfc/orderList", call -> LocalBackend.ok(map("type", call.param("type"),
                "orders", Collections.singletonList(map("oid", "o_" + call.param("type"))))));
        // An order can be taken, and a travel has a status, only when named.
        backend.route("sfc/checkStriveOrder", call -> empty(call.param("oid")) ? LocalBackend.error(1, "oid missing")
                : LocalBackend.ok(null));
        backend.route("sfc/checkTravelStatus", call -> empty(call.param("travel_id"))
                ? LocalBackend.error(1, "travel_id missing") : LocalBackend.ok(map("status", 1)));
        backend.route("sfc/signAgreement", call -> LocalBackend.ok(map("info", map("tipText", "Agree to the carpool agreement",
                "buttonText", "Join", "linkUrl", "https://127.0.0.1/sfc/agreement", "scene", "sfc_recruit", "docId", "1",
                "detail", map("title", "Carpool agreement", "content", "Terms", "agreeButton", "Agree",
                        "refuseButton", "Refuse")))));
        backend.route("sfc/sign", call -> empty(call.param("scene")) || empty(call.param("doc_id"))
                ? LocalBackend.error(1, "scene or doc_id missing") : LocalBackend.ok(null));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
