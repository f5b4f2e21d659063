// Stand-in for the common map SDK's marker: its position, icon, anchor, visibility and click listener as state.
package com.didi.common.map.model;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;

public class Marker {
    private final Map map;
    private final String tag;
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private final int zIndex;
    private final boolean clickable;
    private boolean visible = true;
    private boolean infoWindowShown;
    private Map.OnMarkerClickListener onClickListener;

    public Marker(Map map, String tag, MarkerOptions options) {
        this.map = map;
        this.tag = tag;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.zIndex = options.zIndex;
        this.clickable = options.clickable;
    }

    public String getTag() {
        return tag;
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

    public void setIcon(Context context, BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Only the field changes here, and nothing on screen is hidden or shown, whereas the SDK's
     * marker appears or disappears on the map.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Only a flag is set here and no window is drawn, whereas the SDK's marker shows its info
     * window on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setOnClickListener(Map.OnMarkerClickListener listener) {
        this.onClickListener = listener;
    }

    public Map.OnMarkerClickListener getOnClickListener() {
        return onClickListener;
    }

    /** The icon's rectangle on screen, placed by the anchor at the projected position. */
    public Rect getBounds() {
        if (position == null) {
            return null;
        }
        PointF point = map.getProjection().toScreenLocation(position);
        int width = icon == null || icon.getBitmap() == null ? 0 : icon.getBitmap().getWidth();
        int height = icon == null || icon.getBitmap() == null ? 0 : icon.getBitmap().getHeight();
        int left = Math.round(point.x - anchorU * width);
        int top = Math.round(point.y - anchorV * height);
        return new Rect(left, top, left + width, top + height);
    }
}
