// Stand-in for the POI server's home/company endpoints (see LocalBackend): keeps each user's home,
// company, switch and update time in memory. "poiservice/homecompany" answers them for the posted
// userId (a new user: switch open, no POIs, time 0); "poiservice/homecompany/batchupdate" stores
// the posted homeInfo, companyInfo, switchStatus and updateTime. "poiservice/reversegeo" answers
// one place at the posted lat/lng, named by its coordinates.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AddressEndpoints {
    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();

    static void register(LocalBackend backend) {
        backend.route("/poiservice/homecompany", call -> {
            JsonObject user = user(JsonParser.parseString(call.body).getAsJsonObject());
            JsonObject reply = new JsonObject();
            reply.addProperty("errno", 0);
            reply.addProperty("errmsg", "ok");
            reply.add("homeCompanySwitch", user.get("switch"));
            reply.add("home_poi", user.get("home"));
            reply.add("company_poi", user.get("company"));
            reply.add("updateTime", user.get("time"));
            return reply.toString();
        });
        backend.route("/poiservice/reversegeo",
                call -> reverseGeo(JsonParser.parseString(call.body).getAsJsonObject()).toString());
        backend.route("/poiservice/homecompany/batchupdate", call -> {
            JsonObject param = JsonParser.parseString(call.body).getAsJsonObject();
            JsonObject user = user(param);
            user.add("home", orNull(param.get("homeInfo")));
            user.add("company", orNull(param.get("companyInfo")));
            user.add("switch", param.get("switchStatus"));
            user.add("time", param.get("updateTime"));
            return LocalBackend.ok(null);
        });
    }

    private static JsonObject reverseGeo(JsonObject param) {
        double lat = param.get("lat").getAsDouble();
        double lng = param.get("lng").getAsDouble();
        JsonObject info = new JsonObject();
        info.addProperty("lat", lat);
        info.addProperty("lng", lng);
        info.addProperty("poi_id", "rgeo_" + lat + "_" + lng);
        info.addProperty("displayname", String.format(java.util.Locale.ROOT, "%.5f, %.5f", lat, lng));
        JsonObject poi = new JsonObject();
        poi.add("base_info", info);
        com.google.gson.JsonArray result = new com.google.gson.JsonArray();
        result.add(poi);
        JsonObject reply = new JsonObject();
        reply.addProperty("errno", 0);
        reply.addProperty("errmsg", "ok");
        reply.add("result", result);
        return reply;
    }

    private static JsonObject user(JsonObject param) {
        String uid = param.has("userId") ? param.get("userId").getAsString() : "";
        return USERS.computeIfAbsent(uid, k -> {
            JsonObject u = new JsonObject();
            u.addProperty("switch", 1);
            u.add("home", JsonNull.INSTANCE);
            u.add("company", JsonNull.INSTANCE);
            u.addProperty("time", 0);
            return u;
        });
    }

    private static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
