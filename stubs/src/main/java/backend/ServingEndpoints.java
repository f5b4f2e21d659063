// Stand-in for the backend's endpoints of the serving area (see LocalBackend): agreement signing,
// scene cards, protected numbers, order states, cancels, carpool route plans, call status.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ServingEndpoints {

    static void register(LocalBackend backend) {
        backend.route("dSignAgreement/index", call -> LocalBackend.ok(map("scene", call.param("scene"),
                "doc_id", call.param("doc_id"))));
        backend.route("dGetSceneCard", call -> LocalBackend.ok(map("title", "Order " + call.param("oid"),
                "content", "City " + call.param("city_id"))));
        // A protected number made from the order id: the same order always gets the same number.
        backend.route("dGetVirtualPhone", call -> call.param("oid") == null ? LocalBackend.error(1, "no order")
                : LocalBackend.ok(map("phone", String.format("170%08d", Math.floorMod(call.param("oid").hashCode(), 100_000_000)))));
        // The backend keeps no orders here: each order asked about is legal, picking up (status 1).
        backend.route("dQueryOrderState", call -> {
            List<Object> orders = new ArrayList<>();
            for (String oid : split(call.param("oid"))) {
                orders.add(map("oid", oid, "is_legal", 1, "order_status", 1));
            }
            return LocalBackend.ok(map("orders", orders));
        });
        backend.route("dCancelOrder", call -> LocalBackend.ok(null));
        // The plan serves the travel's orders in the order given.
        backend.route("dGetRoutePlan", call -> {
            List<Object> plan = new ArrayList<>();
            for (String oid : split(call.param("oids"))) {
                plan.add(map("oid", oid));
            }
            return LocalBackend.ok(plan);
        });
        backend.route("dUploadCallStatus", call -> LocalBackend.ok(null));
    }

    private static List<String> split(String list) {
        List<String> parts = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.isEmpty()) {
                    parts.add(s);
                }
            }
        }
        return parts;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
