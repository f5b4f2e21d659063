/*
 * A process-wide singleton that LocCenter writes each fix into. Helpers read it: the newest
 * DIDILocation feeds the confidence and jamming checks, and the raw Location is kept per provider.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The newest fix (as the SDK and as Android gave it), the last reverse-geo result and POI choice. */
public final class LocationStorage {

    private static final LocationStorage INSTANCE = new LocationStorage();
    private volatile DIDILocation lastLocation;
    /**
     * Keyed by provider name, so it keeps one fix per provider, and a later fix from the same
     * provider replaces the earlier one.
     */
    private final Map<String, Location> locations = new HashMap<>();
    private volatile ReverseGeoResult lastReverseGeo;
    public volatile String poiOrderId;
    public volatile RpcPoiBaseInfo poiStart;
    public volatile RpcPoiBaseInfo poiRealStart;
    public volatile List<RpcPoiBaseInfo> poiRoute;

    public static LocationStorage getInstance() {
        return INSTANCE;
    }

    /** Keeps the fix under its provider's name and as the newest one. */
    public synchronized void saveLocation(Location location, DIDILocation loc) {
        // Synchronized, so the map and the newest fix change together for getLocation callers;
        // lastLocation itself is volatile and read without the lock.
        locations.put(location.getProvider(), location);
        lastLocation = loc;
    }

    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Looks up by the provider key, such as "gps" or "network"; any other name gives null.
     */
    public synchronized Location getLocation(String coordType) {
        return locations.get(coordType);
    }

    public void savePoiSelection(String orderId, RpcPoiBaseInfo start, RpcPoiBaseInfo realStart, List<RpcPoiBaseInfo> pas) {
        poiOrderId = orderId;
        poiStart = start;
        poiRealStart = realStart;
        poiRoute = pas;
    }

    /**
     * The key is not stored; only the result is kept.
     */
    public void saveReverseGeo(ReverseGeoResult result, String key) {
        lastReverseGeo = result;
    }

    public ReverseGeoResult getLastReverseGeo() {
        return lastReverseGeo;
    }
}
