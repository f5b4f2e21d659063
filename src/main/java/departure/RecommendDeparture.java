/*
 * Keeps the recommended departure markers shown on the map in step with a list of recommended
 * POIs. updatePoints drops markers whose location left the list, adds markers for new locations,
 * and sets sensing and selection on each one. It then lays the markers out against the screen
 * width, shows them and passes their bounds to the map as exclude rects. findNearestPoi picks the
 * closest POI inside the absorb radius, measured in screen pixels, and enable uses it to preselect
 * a point. The enabled flag gates tap handling and the nearest-POI lookup, and disable also
 * removes every marker.
 */
package departure;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.Projection;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.DepartureDataManager;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.sdk.poibase.model.RpcPoi;

import ev.CollectionUtils;
import departure.recommend.DepartureMarker;
import departure.recommend.MapItem;
import departureconfig.DepartureConfig;
import departureevent.DepartureCallback;
import ct.GeoUtils;
import ct.MapLevelConfig;
import ct.MapPoiUtils;
import markerlayout.MarkerLayoutUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecommendDeparture {
    /**
     * At or above zoom 15 all recommended points may appear; updatePoints and findNearestPoi
     * compare against the same value.
     */
    public static final int ZOOM_AUTO_SHOW_RECOMMEND_DEPARTURE = 15;
    public final String tag;
    public Context context;
    public Map map;
    public DepartureCallback callback;
    /**
     * Markers owned by this object; when one is dropped its drawn marker is cleared before it
     * leaves the list.
     */
    public List<DepartureMarker> points;
    public boolean enabled=true;
    /**
     * Screen bounds of the drawn markers, rebuilt from scratch by updateExcludeRects.
     */
    public List<Rect> excludeRects;

    public RecommendDeparture(IDepartureParamModel model) {
        this.tag = RecommendDeparture.class.getSimpleName();
        this.excludeRects = new ArrayList();
        this.context = model.getContext().getApplicationContext();
        this.map = model.getMap();
        this.points = new ArrayList<DepartureMarker>();
    }

    /**
     * Returns false for a null location or no markers; otherwise true as soon as any marker is
     * nearly at the location according to GeoUtils.
     */
    public boolean hasPointNear(LatLng latLng) {
        if (latLng != null && !CollectionUtils.isEmpty(points)) {
            for (DepartureMarker departureMarker : points) {
                if (GeoUtils.isNearlySameLatLng(latLng, new LatLng(departureMarker.getLatitude(), departureMarker.getLongitude()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Only markers that are actually drawn contribute bounds; when none are drawn the map is not
     * called at all.
     */
    public final void updateExcludeRects() {
        this.excludeRects.clear();
        if (!CollectionUtils.isEmpty(points)) {
            for (DepartureMarker departureMarker : points) {
                if (departureMarker != null && departureMarker.hasMarker()) {
                    this.excludeRects.add(departureMarker.getMarkerBounds());
                }
            }
        }
        if (this.excludeRects.size() > 0 && this.map != null) {
            Rect[] rectArr = new Rect[this.excludeRects.size()];
            this.map.setExcludeRects(this.excludeRects.toArray(rectArr));
        }
    }

    /**
     * The caller's list may be mutated here, and rpcPoi names a point that should be drawn as
     * selected besides the one under the camera.
     */
    public void updatePoints(List<RpcPoi> list, DepartureMarker.Listener iRecommendDepartureMarkerClick, RpcPoi rpcPoi) {
        // An empty list or a disabled map level removes all current markers.
        if (CollectionUtils.isEmpty(list) || !MapLevelConfig.isEnabled()) {
            clearPoints();
            return;
        }
        LatLng latLng;
        boolean selectable;
        // Without a camera position nothing changes and the existing markers stay as they are.
        if (this.map.getCameraPosition() == null) {
            return;
        }
        // Below the auto-show zoom only the current departure's recommended point is kept
        if (this.map.getCameraPosition().zoom < 15.0 && !DepartureConfig.isRecommendShownAtLowZoom()) {
            // This clears the caller's own list, leaving at most the current departure if it came
            // from a recommendation.
            list.clear();
            DepartureAddress address = DepartureDataManager.getInstance().getDepartureAddress();
            if (address != null && address.isRecommendPoi() && address.getPoi() != null) {
                list.add(address.getPoi());
            }
        }
        // Markers whose location no longer appears in the list are removed and their drawing is
        // cleared.
        Iterator<DepartureMarker> it = this.points.iterator();
        while (it.hasNext()) {
            DepartureMarker departureMarker = it.next();
            if (departureMarker != null && !MapPoiUtils.containsSameLocation(list, departureMarker.getPoi())) {
                it.remove();
                departureMarker.clearMarker();
            }
        }
        if (this.map != null) {
            latLng = this.map.getCameraPosition().target;
        } else {
            latLng = null;
        }
        boolean sensingEnabled = DepartureDataManager.getInstance().isSensingEnabled();
        // If a marker already sits at the camera target, sensing is turned off for all markers;
        // otherwise it follows the data manager's sensing flag.
        if (findMarkerAt(this.map.getCameraPosition().target) != null) {
            selectable = false;
        } else {
            selectable = sensingEnabled;
        }
        // A new marker is created only when no existing marker shares the location, so repeated
        // updates do not stack duplicates.
        for (RpcPoi rpcPoi2 : list) {
            if (!MapPoiUtils.containsSameLocationMarker(this.points, rpcPoi2)) {
                DepartureMarker recommendMarker = new DepartureMarker(this.context, this.map);
                recommendMarker.setPoi(rpcPoi2);
                recommendMarker.setName(rpcPoi2.base_info.displayname);
                recommendMarker.setListener(iRecommendDepartureMarkerClick);
                recommendMarker.setSensing(selectable);
                recommendMarker.setLatLng(rpcPoi2.base_info.lat, rpcPoi2.base_info.lng);
                this.points.add(recommendMarker);
            }
        }
        if (!CollectionUtils.isEmpty(this.points)) {
            List<MapItem> arrayList = new ArrayList();
            LatLng latLng2 = null;
            for (DepartureMarker departureMarker2 : this.points) {
                // Markers not yet drawn get sensing and position applied before apply() builds
                // them.
                if (!departureMarker2.hasMarker()) {
                    departureMarker2.setSensing(selectable);
                    departureMarker2.setLatLng(departureMarker2.getLatitude(), departureMarker2.getLongitude());
                }
                departureMarker2.apply();
                // Each marker senses around its own position.
                if (selectable) {
                    latLng2 = new LatLng(departureMarker2.getLatitude(), departureMarker2.getLongitude());
                    departureMarker2.startSensing(latLng2);
                } else {
                    departureMarker2.stopSensing();
                }
                // A marker is selected when it is near rpcPoi or near the camera target. For
                // example, with the camera on marker A and rpcPoi at B, both A and B end up
                // selected.
                boolean selected = rpcPoi != null && rpcPoi.base_info != null && GeoUtils.isNearlySameLatLng(new LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng), new LatLng(departureMarker2.getLatitude(), departureMarker2.getLongitude()));
                if (GeoUtils.isNearlySameLatLng(latLng, new LatLng(departureMarker2.getLatitude(), departureMarker2.getLongitude())) || selected) {
                    selected = true;
                } else {
                    selected = false;
                }
                departureMarker2.setSelected(selected);
                arrayList.add(departureMarker2);
            }
            // The layout pass runs before markers are shown and before their bounds are taken, so
            // the exclude rects reflect the laid-out positions.
            MarkerLayoutUtils.layout(arrayList, this.context.getResources().getDisplayMetrics().widthPixels);
            refreshMarkers();
            updateExcludeRects();
        }
    }

    public void disable() {
        this.enabled = false;
        clearPoints();
    }

    /**
     * Returns the first marker, in list order, that lies nearly at latLng; null for a null
     * location or no markers.
     */
    public DepartureMarker findMarkerAt(LatLng latLng) {
        if (latLng == null || CollectionUtils.isEmpty(this.points)) {
            return null;
        }
        for (DepartureMarker departureMarker : this.points) {
            if (GeoUtils.isNearlySameLatLng(latLng, new LatLng(departureMarker.getLatitude(), departureMarker.getLongitude()))) {
                return departureMarker;
            }
        }
        return null;
    }

    /**
     * Every non-null marker other than the given one is set to !checked, and a null marker means
     * all of them. For example, checked=true deselects all the others.
     */
    public void setOthersChecked(boolean checked, DepartureMarker departureMarker) {
        if (this.points != null) {
            for (DepartureMarker departureMarker2 : this.points) {
                if (departureMarker2 != null && (departureMarker == null || !departureMarker.equals(departureMarker2))) {
                    departureMarker2.setSelected(!checked);
                }
            }
        }
    }

    public void setCallback(DepartureCallback startingPointCallback) {
        this.callback = startingPointCallback;
    }

    /**
     * Replays a click through the marker's own click path; nothing happens if no marker is drawn
     * there.
     */
    public void tapPointAt(LatLng latLng) {
        DepartureMarker recommendMarker = findMarkerAt(latLng);
        if (recommendMarker != null && recommendMarker.hasMarker()) {
            recommendMarker.onMarkerClick(recommendMarker.getMarker());
        }
    }

    public DepartureCallback getCallback() {
        return this.callback;
    }

    /**
     * A tap on empty map deselects every marker. A tap on a drawn marker selects only that marker
     * and stops sensing everywhere.
     */
    public void onMapTap(LatLng latLng) {
        if (isEnabled()) {
            DepartureMarker recommendMarker = findMarkerAt(latLng);
            if (recommendMarker == null || !recommendMarker.hasMarker()) {
                setOthersChecked(true, null);
                return;
            }
            setOthersChecked(true, recommendMarker);
            recommendMarker.setSelected(true);
            stopSensingAll();
        }
    }

    /**
     * A negative distance, which pixelDistance returns when there is no projection, is never near.
     * Otherwise the pixel distance is converted by screen density and compared with the adsorb
     * rate. For example, 90 px at density 3 is 30, which is near when the rate is at least 30. The
     * request count is only logged.
     */
    public final boolean isNear(double distance) {
        boolean near = false;
        if (distance < 0.0) {
            return false;
        }
        int times = DepartureDataManager.getInstance().getRequestTimes();
        MapPoiUtils.logDebug(this.tag, "isNear--times=" + times + "--rate=" + MapPoiUtils.getCurrentAdsorbRate());
        if (distance / MapPoiUtils.getDensity(this.context) <= MapPoiUtils.getCurrentAdsorbRate()) {
            near = true;
        }
        return near;
    }

    public void clearPoints() {
        if (!CollectionUtils.isEmpty(this.points)) {
            for (DepartureMarker departureMarker : this.points) {
                if (departureMarker != null) {
                    departureMarker.clearMarker();
                }
            }
            this.points.clear();
        }
    }

    /**
     * The point to preselect is the POI nearest the camera target, or null when the map or camera
     * target is missing.
     */
    public void enable(DepartureMarkerClickHandler iRecommendDepartureMarkerClick) {
        this.enabled = true;
        if (MapLevelConfig.isEnabled()) {
            List<RpcPoi> wRecommendPois = DepartureDataManager.getInstance().getRecommendPois();
            updatePoints(wRecommendPois, iRecommendDepartureMarkerClick, (this.map == null || this.map.getCameraPosition() == null || this.map.getCameraPosition().target == null) ? null : findNearestPoi(this.map.getCameraPosition().target, wRecommendPois));
        }
    }

    /**
     * Two nulls count as the same and a single null does not. Otherwise exact coordinate equality
     * is required, and Double.compare treats NaN as equal to itself and 0.0 as different from
     * -0.0.
     */
    public final boolean isSamePoi(RpcPoi rpcPoi, RpcPoi rpcPoi2) {
        boolean same = false;
        if (rpcPoi == null || rpcPoi2 == null) {
            if (rpcPoi == rpcPoi2) {
                same = true;
            }
            return same;
        } else if (Double.compare(rpcPoi.base_info.lat, rpcPoi2.base_info.lat) == 0 && Double.compare(rpcPoi.base_info.lng, rpcPoi2.base_info.lng) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives the straight-line screen distance in pixels, or -1 without a projection. For example,
     * points at (0,0) and (30,40) are 50 apart.
     */
    public final double pixelDistance(LatLng latLng, LatLng latLng2) {
        Projection projection = this.map.getProjection();
        if (projection == null) {
            return -1.0;
        }
        PointF point = projection.toScreenLocation(latLng);
        PointF point2 = projection.toScreenLocation(latLng2);
        double pow = Math.pow(Math.abs(point.x - point2.x), 2.0d);
        return Math.sqrt(pow + Math.pow(Math.abs(point.y - point2.y), 2.0d));
    }

    /**
     * Returns null when disabled, when the list is empty, when there is no camera, or below zoom
     * 15. Otherwise it returns the closest POI that isNear accepts; on equal distances the earlier
     * POI in the list wins.
     */
    public RpcPoi findNearestPoi(LatLng latLng, List<RpcPoi> list) {
        RpcPoi rpcPoi = null;
        if (!(!this.enabled || CollectionUtils.isEmpty(list) || this.map.getCameraPosition() == null || this.map.getCameraPosition().zoom < 15.0d)) {
            double minDistance = Double.MAX_VALUE;
            for (RpcPoi rpcPoi2 : list) {
                double pixelDistance = pixelDistance(new LatLng(rpcPoi2.base_info.lat, rpcPoi2.base_info.lng), latLng);
                if (isNear(pixelDistance) && pixelDistance < minDistance) {
                    rpcPoi = rpcPoi2;
                    minDistance = pixelDistance;
                }
            }
        }
        return rpcPoi;
    }

    /**
     * Only drawn markers are told to stop sensing.
     */
    public void stopSensingAll() {
        if (!CollectionUtils.isEmpty(this.points)) {
            for (DepartureMarker departureMarker : this.points) {
                if (departureMarker.hasMarker()) {
                    departureMarker.stopSensing();
                }
            }
        }
    }

    /**
     * This is the live list, so changes made through it affect later updates.
     */
    public List<DepartureMarker> getPoints() {
        return this.points;
    }

    /**
     * Makes every drawn marker visible; markers not yet drawn are skipped.
     */
    public void refreshMarkers() {
        if (!CollectionUtils.isEmpty(this.points)) {
            for (DepartureMarker departureMarker : this.points) {
                if (departureMarker != null && departureMarker.hasMarker()) {
                    departureMarker.setVisible(true);
                }
            }
        }
    }
}
