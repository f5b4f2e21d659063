// Stand-in for the backend's endpoints of the home area (see LocalBackend): the home data, the
// driver's running dispatch, listening and the listen cards.
package backend;

import java.util.Collections;

final class HomeEndpoints {
    static void register(LocalBackend backend) {
        // Registered (regStatus 1) when the request names a driver.
        backend.route("dIndex", call -> LocalBackend.ok(Collections.singletonMap("driverInfo",
                Collections.singletonMap("regStatus", isEmpty(call.param("uid")) ? 0 : 1))));
        // One running dispatch in the driver's city; none without a city.
        backend.route("dGetRunningDispatch", call -> LocalBackend.ok(Collections.singletonMap("dispatch_ids",
                isEmpty(call.param("city_id")) ? Collections.emptyList()
                        : Collections.singletonList("dispatch_" + call.param("city_id")))));
        backend.route("dStartListen", call -> LocalBackend.ok(null));
        // A card switch needs a card type.
        backend.route("dSetListenCard", call -> isEmpty(call.param("card_type"))
                ? LocalBackend.error(1, "card_type missing") : LocalBackend.ok(null));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
