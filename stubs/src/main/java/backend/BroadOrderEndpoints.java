// Stand-in for the backend's broadcast-order detail endpoint (see LocalBackend): the detail of the
// order the request names.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class BroadOrderEndpoints {
    static void register(LocalBackend backend) {
        backend.route("dGetOrderDetail", call -> {
            String oid = call.param("oid");
            if (oid == null || oid.isEmpty()) {
                return LocalBackend.error(1, "No such order");
            }
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("oid", oid);
            model.put("title", "Order " + oid);
            return LocalBackend.ok(model);
        });
    }
}
