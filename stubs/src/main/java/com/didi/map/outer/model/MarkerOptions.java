// Stand-in for the DiDi map SDK's marker options: position, icon, anchor, z-index, visibility, 3D.
package com.didi.map.outer.model;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;
    int zIndex;
    boolean visible = true;
    boolean is3D;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions is3D(boolean is3D) {
        this.is3D = is3D;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
