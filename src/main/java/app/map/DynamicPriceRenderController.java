/*
 * Keeps the map's dynamic-price label markers in step with the latest label list.
 * addDynamicPriceMarkers moves the current entries into staleMarkers. For each label it either
 * reuses a stale entry with the same title and color level, found through takeStaleMarker, or asks
 * the map view to create a marker. Entries left in staleMarkers are then removed from the map.
 * Between calls, markers holds the set shown on the map, and clearMarkers and reset remove all of
 * it.
 */
package app.map;

import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.XMaprouterView;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import java.util.ArrayList;
import java.util.Iterator;

import n8.Logger;

/**
 * 热力图动态价格标签的渲染控制类
 */
public class DynamicPriceRenderController {

    public static final int Z_INDEX_DYNAMIC_PRICE = 10;
    public static final String TAG = "RenderController";

    /**
     * Holds only entries whose marker was reused or returned non-null by the map view.
     */
    public final ArrayList<MarkerEntry> markers = new ArrayList<>();
    /**
     * Scratch list that is only filled while addDynamicPriceMarkers runs and is emptied before it
     * returns.
     */
    public final ArrayList<MarkerEntry> staleMarkers = new ArrayList<>();

    /**
     * 移除当前所有动态价格标签
     *
     */
    public void clearMarkers(XMaprouterView hotMapView) {
        // With a null view nothing is removed and markers keeps its entries.
        if (hotMapView == null || markers == null || markers.size() == 0) {
            return;
        }
        for (MarkerEntry markerEntry : markers) {
            if (markerEntry == null || markerEntry.marker == null) {
                continue;
            }
            markerEntry.marker.remove();
        }
        markers.clear();
    }

    /**
     * 添加动态价格标签，标题和颜色等级相同的旧marker会被复用
     */
    public void addDynamicPriceMarkers(XMaprouterView hotMapView, ArrayList<HeatInfoResult.DynamicPriceLabel> labels) {
        if (hotMapView == null) {
            Logger.error(TAG, "addDynamicPriceMarkers failed for hotMapView is null");
            return;
        }

        if (labels == null || labels.size() == 0) {
            Logger.warn(TAG, "addDynamicPriceMarkers failed for labels is null");
            // A null or empty list means no labels should be shown, so every current marker is
            // removed.
            clearMarkers(hotMapView);
            return;
        }

        // Previous entries become reuse candidates, and markers is rebuilt from only what this
        // call keeps or creates.
        staleMarkers.clear();
        staleMarkers.addAll(markers);
        markers.clear();

        for (int i = 0; i < labels.size(); i++) {
            final HeatInfoResult.DynamicPriceLabel labelItem = labels.get(i);
            if (labelItem == null || labelItem.location == null) {
                continue;
            }

            MarkerEntry staleMarker = takeStaleMarker(labelItem);
            // A reused entry keeps its old label object, whose title and color level match the new
            // label; only the marker's position, anchor and z-index are updated.
            if (staleMarker != null && staleMarker.marker != null && staleMarker.label != null) {
                // 移动到新的位置
                staleMarker.marker.setPosition(new LatLng(labelItem.location.latitude, labelItem.location.longitude));
                staleMarker.marker.setAnchor(0.5f, 0.5f);
                staleMarker.marker.setZIndex(Z_INDEX_DYNAMIC_PRICE);
                markers.add(staleMarker);
            } else {
                // 新建marker
                Marker marker = hotMapView.addDynamicPriceMarker(labelItem.bgColorLevel,
                        labelItem.title, labelItem.location);
                // If the view returns no marker, the label is skipped and not tracked.
                if (marker != null) {
                    MarkerEntry markerEntry = new MarkerEntry();
                    markerEntry.label = labelItem;
                    markerEntry.marker = marker;
                    markers.add(markerEntry);
                }
            }
        }

        // Example: old labels A and B, new labels A and C: A is reused, C is created, and B is
        // still stale here and gets removed.
        if (staleMarkers.size() > 0) {
            for (MarkerEntry markerEntry : staleMarkers) {
                if (markerEntry == null || markerEntry.marker == null) {
                    continue;
                }
                markerEntry.marker.remove();
            }
            staleMarkers.clear();
        }
    }

    public final MarkerEntry takeStaleMarker(HeatInfoResult.DynamicPriceLabel label) {
        // A label with an empty title never reuses a marker, so it always gets a new one.
        if (label == null || TextUtils.isEmpty(label.title) || staleMarkers == null
                || staleMarkers.size() == 0) {
            return null;
        }
        final Iterator<MarkerEntry> it = staleMarkers.iterator();
        while (it.hasNext()) {
            MarkerEntry markerEntry = it.next();
            if (markerEntry == null || markerEntry.label == null || markerEntry.marker == null) {
                continue;
            }
            if (!TextUtils.isEmpty(markerEntry.label.title)
                    && markerEntry.label.title.equals(label.title)
                    && markerEntry.label.bgColorLevel == label.bgColorLevel) {
                // 找到可复用的旧marker，从待移除列表中取出
                it.remove();
                return markerEntry;
            }
        }

        return null;
    }

    public void reset(XMaprouterView hotMapView) {
        clearMarkers(hotMapView);
    }

    public static class MarkerEntry {
        public HeatInfoResult.DynamicPriceLabel label;
        public Marker marker;
    }

}
