// Stand-in for the backend's endpoints of the order selector (see LocalBackend): the instant
// order list, in pages, and taking an order.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class OrderSelectorEndpoints {

    static final int PAGE_SIZE = 5;
    static final int PAGES = 2;

    static void register(LocalBackend backend) {
        Set<String> taken = ConcurrentHashMap.newKeySet();
        // Off duty, no list may be shown. Sort type 1 sorts each page by distance.
        backend.route("dGetInstantOrderList", call -> {
            Map<String, Object> info = new LinkedHashMap<>();
            if (!"1".equals(call.param("online"))) {
                info.put("disableInfo", java.util.Collections.singletonMap("reason", "Go on duty to see orders"));
                Map<String, Object> reply = LocalBackend.error(1, "off duty");
                reply.put("orderInfo", info);
                return reply;
            }
            int page = Integer.parseInt(call.param("page") == null ? "0" : call.param("page"));
            List<Map<String, Object>> orders = new ArrayList<>();
            for (int i = page * PAGE_SIZE; page < PAGES && i < (page + 1) * PAGE_SIZE; i++) {
                String oid = "o" + i;
                if (taken.contains(oid)) {
                    continue;
                }
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("oid", oid);
                order.put("from_name", "From " + i);
                order.put("to_name", "To " + i);
                order.put("price", (10 + i) + ".00");
                order.put("distance", (i * 7919) % 1000);
                orders.add(order);
            }
            if ("1".equals(call.param("sort_type"))) {
                orders.sort(Comparator.comparingInt(o -> (Integer) o.get("distance")));
            }
            info.put("broadOrders", orders);
            Map<String, Object> reply = LocalBackend.ok(null);
            reply.put("orderInfo", info);
            return reply;
        });
        // An order is taken once.
        backend.route("dGrabOrder", call -> taken.add(String.valueOf(call.param("oid")))
                ? LocalBackend.ok(null) : LocalBackend.error(2, "The order was taken"));
    }
}
