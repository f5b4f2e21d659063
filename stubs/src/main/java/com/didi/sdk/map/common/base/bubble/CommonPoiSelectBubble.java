// Stand-in for the map SDK's bubble over the pin: keeps its texts and colours; show puts it on the
// map as a marker (tag "poi_select_bubble") at the given position.
package com.didi.sdk.map.common.base.bubble;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;

public class CommonPoiSelectBubble {
    public static final String TAG = "poi_select_bubble";

    private String text;
    private String textColor;
    private String tipsText;
    private String tipsTextColor;
    private boolean showRightArrow;
    private BubbleOmega.ExtOmegaParam omegaParam;
    private Marker marker;

    public CommonPoiSelectBubble setText(String text) {
        this.text = text;
        return this;
    }

    public CommonPoiSelectBubble setTextColor(String color) {
        this.textColor = color;
        return this;
    }

    public CommonPoiSelectBubble setTipsText(String tipsText) {
        this.tipsText = tipsText;
        return this;
    }

    public CommonPoiSelectBubble setTipsTextColor(String color) {
        this.tipsTextColor = color;
        return this;
    }

    public CommonPoiSelectBubble setShowRightArrow(boolean show) {
        this.showRightArrow = show;
        return this;
    }

    public void setExtOmegaParam(BubbleOmega.ExtOmegaParam param) {
        this.omegaParam = param;
    }

    public void show(Map map, LatLng latLng, boolean animate) {
        if (marker != null) {
            map.remove(marker);
        }
        marker = map.addMarker(TAG, new MarkerOptions().position(latLng));
    }

    @Override
    public String toString() {
        return "Bubble{" + text + " / " + tipsText + " (" + tipsTextColor + ")}";
    }
}
