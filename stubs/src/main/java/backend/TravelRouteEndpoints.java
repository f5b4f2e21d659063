// Stand-in for the backend's carpool route endpoint (see LocalBackend): the route of a travel.
package backend;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

final class TravelRouteEndpoints {
    static void register(LocalBackend backend) {
        backend.route("dQueryTravelRoute", call -> {
            String id = call.param("travel_id");
            if (id == null || id.isEmpty()) {
                return LocalBackend.error(1, "No such travel");
            }
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("title", "Route of travel " + id);
            model.put("stops", Arrays.asList("Start of " + id, "Pick-up of " + id, "End of " + id));
            return LocalBackend.ok(model);
        });
    }
}
