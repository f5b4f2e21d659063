/*
 * Map moves go through moveMap, which moves the camera, reports the new location and optionally
 * fetches the address. onMapDragged is the drag entry, and it marks the pin as dragging first.
 * fetchAddress reuses the set POI as a "sug" result only when the pin was not dragged and sits on
 * that POI's coordinate; otherwise it asks PoiRpcClient for a reverse geocode. dragging, poi and
 * entranceType are shared state that the setters and resetPin change for the next fetch.
 * onPageDestroy drops the callback, so late replies are ignored.
 */
package com.sdk.address.address.confirm.search;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapPadding;
import com.didi.sdk.map.common.base.PinAddressCallback;
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

import java.io.IOException;
import java.util.Collections;

import df0.PoiRpcClient;
import df0.ReverseGeoReply;
import hf0.HttpCallback;

/**
 * The pin in the middle of the map search page. Moving the map moves the pin; its address is the
 * suggested/recommended POI when the pin stands on it without a drag, else the server's reverse
 * geocode of the pin (source "backend"); the callback is told of drags, moves and the address.
 */
public class SearchPin {
    private final Context context;
    private final Map map;
    private final CommonPoiSelectBubble bubble = new CommonPoiSelectBubble();
    /**
     * Passed unchanged into each reverse geocode request.
     */
    private PoiSelectParam param;
    private PinAddressCallback callback;
    private boolean dragging;
    private RpcPoi poi;
    /**
     * Becomes the op of each fetch result; null means "drag_map".
     */
    private String entranceType;

    public SearchPin(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    public void initParam(PoiSelectParam param) {
        this.param = param;
    }

    public void setCallback(PinAddressCallback callback) {
        this.callback = callback;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void resetPin() {
        // Only clears dragging, so the next fetch at the POI's coordinate may reuse the POI again.
        dragging = false;
    }

    public void onPageDestroy() {
        callback = null;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    /** The pin's parts by type (its bubble), or null. */
    public Object getComponent(Class<?> type) {
        // isInstance also matches the bubble's supertypes, so CommonPoiSelectBubble.class or one
        // of its parents returns the bubble, while an unrelated class returns null.
        return type.isInstance(bubble) ? bubble : null;
    }

    public void moveToBestView(MapPadding padding, LatLng target, int bottomPadding, String source) {
        // The bottom padding is the larger of the two: padding.bottom 100 with bottomPadding 240
        // gives 240.
        map.setPadding(padding.left, padding.top, padding.right, Math.max(padding.bottom, bottomPadding));
        map.animateCamera(CameraUpdateFactory.newLatLng(target), 300, null);
    }

    public void moveMap(LatLng latLng, boolean animate, float zoom, boolean fetchAddress, String coType) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        if (animate) {
            map.animateCamera(update, 300, null);
        } else {
            map.moveCamera(update);
        }
        // The location is reported before any fetch, so the callback sees the move first.
        if (callback != null) {
            callback.onPinLocationChanged(latLng, coType);
        }
        if (fetchAddress) {
            fetchAddress(latLng);
        }
    }

    /** The user dragged the map to target: the pin stands there now and its address is fetched. */
    public void onMapDragged(LatLng target) {
        if (callback != null) {
            callback.onDragStart();
        }
        dragging = true;
        entranceType = "drag_map";
        // Keeps the current zoom and fetches at once; dragging, set above, makes fetchAddress skip
        // the POI shortcut.
        moveMap(target, false, map.getCameraPosition().zoom, true, "gcj02");
    }

    private void fetchAddress(final LatLng latLng) {
        // op is captured now, so a later change of entranceType does not alter the result of this
        // request.
        final String op = entranceType == null ? "drag_map" : entranceType;
        if (!dragging && poi != null && poi.isBaseInfoValid()
                && latLng.equals(new LatLng(poi.base_info.lat, poi.base_info.lng))) {
            if (callback != null) {
                callback.onFetchAddressSuccess(new CommonAddressResult(poi, op, "sug", Collections.singletonList(poi)));
            }
            return;
        }
        PoiRpcClient.getInstance(context).reverseGeocode(param, latLng.latitude, latLng.longitude,
                new HttpCallback<ReverseGeoReply>() {
                    @Override
                    public void onSuccess(ReverseGeoReply reply) {
                        // A reply that arrives after onPageDestroy finds no callback and is
                        // dropped.
                        if (callback == null) {
                            return;
                        }
                        // An empty result counts as a failure; otherwise the first entry is the
                        // address and the whole list is the nearby POIs.
                        if (reply == null || reply.errno != 0 || reply.result == null || reply.result.isEmpty()) {
                            callback.onFetchAddressFailed(latLng, op);
                        } else {
                            callback.onFetchAddressSuccess(new CommonAddressResult(reply.result.get(0), op, "backend", reply.result));
                        }
                    }

                    @Override
                    public void onFail(IOException e) {
                        if (callback != null) {
                            callback.onFetchAddressFailed(latLng, op);
                        }
                    }
                });
    }
}
