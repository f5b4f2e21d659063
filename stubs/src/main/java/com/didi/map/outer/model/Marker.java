// Stand-in for the DiDi map SDK's marker: position, icon, anchor, z-index, visibility and click listener as state.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

public class Marker {
    private final DidiMap map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private int zIndex;
    private final boolean visible;
    private boolean infoWindowShown = true;
    private DidiMap.OnMarkerClickListener onClickListener;

    public Marker(DidiMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setOnClickListener(DidiMap.OnMarkerClickListener listener) {
        this.onClickListener = listener;
    }

    public DidiMap.OnMarkerClickListener getOnClickListener() {
        return onClickListener;
    }

    public void remove() {
        map.removeMarker(this);
    }
}
