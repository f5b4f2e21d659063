/*
 * Builds comparison bubbles for the alternative routes on the map and pushes traffic section data
 * into existing route markers. refreshMultiRouteMarker uses the current route from the
 * RouteManager as a baseline. For every other strategy it compares time in minutes (via
 * toMinutes), distance and traffic lights, builds a delimited label, and hands it to the map
 * controller. The two section updaters find markers by route id, store the section lists,
 * reposition each marker from its bubble coordinates and refresh it. All state lives in the
 * controller and engine given at construction, so the class keeps no mutable fields of its own.
 */
package j3;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.hawaii.utils.ParseUtils;
import com.didi.hawiinav.outer.navigation.NavigationController;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.MultiRouteMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiRouteMarkerUpdater {
    public final NavigationController navi;
    public final RouteManager engine;

    public MultiRouteMarkerUpdater(@NonNull NavigationController navi,
                                   @NonNull RouteManager engine) {
        this.navi = navi;
        this.engine = engine;
    }

    /**
     * Fetched from the controller on each call, so the result can be null; refreshMultiRouteMarker
     * checks it together with its map controller before drawing.
     */
    public DidiMap getMap() {
        return this.navi.getDidiMap();
    }

    // Seconds to whole minutes; any positive value below one minute counts as one minute
    public final long toMinutes(long time) {
        // Worked values: -5 returns 0; 0 and 59 return 1, because both fall below 60; 125 returns
        // 2 by integer division.
        if (time < 0L) {
            return 0L;
        }
        return time < 60L ? 1L : time / 60L;
    }

    @MainThread
    public void refreshMultiRouteMarker() {
        HWLog.info("nv_bubble", "refeshMultiRouteMarker---2");
        DidiMap m = getMap();
        // When refresh is blocked, the method returns before the engine is queried.
        if (this.navi.isRefreshBlocked()) {
            return;
        }
        naviroute.NaviRoute route = this.engine.getCurrentRoute();
        int curRouterType = this.engine.getRouteType(Long.valueOf(route.getRouteId()));
        // A current route of type 2 gives bubble type 0, and any other type gives 1. Bubbles are
        // only pushed to the map for type 0.
        int CURRENT_FASTEST_ROUTE = curRouterType == 2 ? 0 : 1;
        if (this.engine != null && m != null && m.getMapController() != null) {
            long time_fix;
            String logStr;
            // time_fix holds the current route's id and is the baseline key for every comparison
            // below.
            time_fix = Long.valueOf(route.getRouteId());
            long mBestCaculateTime = this.toMinutes(this.engine.getRouteTime(time_fix));
            long mBestDistance = this.engine.getRouteDistance(time_fix);
            int mBestLightCnt = this.engine.getTrafficLightCount(time_fix);
            int mBestJamLevel = this.engine.getJamLevel(time_fix);
            List<routeStrategy> routes = this.engine.getRouteStrategies();
            // A null strategy list ends the refresh with nothing drawn.
            if (routes == null) {
                return;
            }

            int index = 0;

            while(true) {
                // The loop's only exit is reaching the end of the list, so every strategy is
                // visited once.
                if (index >= routes.size()) {
                    return;
                }

                routeStrategy strategy = routes.get(index);
                // Null strategies and strategies with an empty id are skipped without being
                // parsed.
                if (strategy != null && !TextUtils.isEmpty(strategy.getRouteId())) {
                    long routeId = Long.valueOf(strategy.getRouteId()).longValue();
                    // The baseline route itself gets no bubble; only alternatives are compared
                    // against it.
                    if (time_fix != Long.valueOf(strategy.getRouteId())) {
                        String tag = this.engine.getRouteTag(routeId);
                        long distance = this.engine.getRouteDistance(routeId);
                        int lightCount = this.engine.getTrafficLightCount(routeId);
                        int jamLevel = this.engine.getJamLevel(routeId);
                        // Both times are rounded to minutes before subtracting. For example, an
                        // alternative of 1500 s gives 25 and a baseline of 1260 s gives 21, so the
                        // difference is 4 and the slower-text branch shows 4. A negative
                        // difference uses its absolute value in the faster-text branch.
                        long timeDifference = this.toMinutes(this.engine.getRouteTime(routeId)) - mBestCaculateTime;
                        String timeText;
                        if (timeDifference == 0L) {
                            timeText = "\u7528\u65f6\u63a5\u8fd1";
                        } else if (timeDifference < 0L) {
                            timeText = "\u5feb" + Math.abs(timeDifference) + "\u5206\u949f";
                        } else {
                            timeText = "\u6162" + Math.abs(timeDifference) + "\u5206\u949f";
                        }

                        // The long distance difference is narrowed to int. A negative value means
                        // the alternative is shorter than the baseline.
                        int diffDistance = (int)(distance - mBestDistance);
                        int diffTrafficLight = lightCount - mBestLightCnt;
                        String description = strategy.getDescription();
                        if (description == null) {
                            description = "";
                        }

                        // Commas and semicolons separate the bubble fields, so they are masked in the description
                        String commaMasked = description.replace(',', '&');
                        String maskedDescription = commaMasked.replace(';', '&');
                        // The bubble name has three comma-separated fields: time text, masked
                        // description and route tag.
                        String muiltRouteBubbleCrossName = timeText + "," + maskedDescription + "," + tag;
                        List sections = this.engine.getRouteSections(routeId);
                        logStr = "refeshMultiRouteMarker_" + strategy.getRouteId() + "type :" + CURRENT_FASTEST_ROUTE + ",roadName=" + muiltRouteBubbleCrossName + "_markerSections:" + (sections != null ? sections.size() : "null") + "_isCharge:" + this.engine.isChargeRoute(routeId) + "tag=" + tag + "jamDiff=" + Math.abs(jamLevel - mBestJamLevel) + "trafficLightCntOffset =" + diffTrafficLight + "distanceOffset=" + diffDistance;
                        HWLog.info("mul", logStr);
                        TextLableOnRoute label = new TextLableOnRoute();
                        label.type = CURRENT_FASTEST_ROUTE;
                        label.name = muiltRouteBubbleCrossName;
                        label.diffDistance = diffDistance;
                        label.diffTrafficLights = diffTrafficLight;
                        label.routeID = routeId;
                        Object chargeInfo;
                        // Only charge routes carry chargeInfo, and it is set to the same
                        // three-field name; other routes get null.
                        if (!this.engine.isChargeRoute(routeId)) {
                            String noChargeInfo = null;
                            chargeInfo = noChargeInfo;
                        } else {
                            chargeInfo = muiltRouteBubbleCrossName;
                        }

                        label.chargeInfo = (String)chargeInfo;
                        // A suffix is appended in the form ";id;,distance,lights,type". For
                        // example, "T,D,tag" becomes "T,D,tag;123;,250,-1,0" for route 123 that is
                        // 250 longer with one light fewer.
                        label.name = label.name + ";" + label.routeID + ";," + label.diffDistance + "," + label.diffTrafficLights + "," + label.type;
                        // Strategies whose route field is null are logged but never drawn.
                        if (strategy.route != null) {
                            if (CURRENT_FASTEST_ROUTE != 1) {
                                m.getMapController().refeshMultiBubbleEta(routeId, label);
                            }
                        }
                    }
                }

                ++index;
            }
        }
    }

    @MainThread
    public void updateMarkerSections(String markerId, ArrayList<Integer> trafficStatusList, ArrayList<Integer> indexList) {
        if (indexList != null && trafficStatusList != null && !TextUtils.isEmpty(markerId)) {
            List markers = this.navi.getMultiRouteMarkers();
            if (markers != null && !markers.isEmpty()) {
                // Linear search for the first marker whose route id equals markerId parsed as a
                // long. A non-numeric markerId makes Long.valueOf throw NumberFormatException.
                Iterator iterator = markers.iterator();

                Object element;
                MultiRouteMarker m = null;
                while(iterator.hasNext()) {
                    element = iterator.next();
                    m = (MultiRouteMarker)element;
                    if (m != null && m.getRouteId() == Long.valueOf(markerId).longValue()) {
                        break;
                    }

                    // m is cleared on every miss, so it ends null when no marker matches and the
                    // method then returns.
                    element = null;
                    m = (MultiRouteMarker)element;
                }

                // Walks the index list up to the first null entry; nothing is taken from it
                Iterator<Integer> indexIterator = indexList.iterator();
                while(indexIterator.hasNext()) {
                    Integer index = (Integer) indexIterator.next();
                    Integer t = index;
                    if (t == null) {
                        break;
                    }
                }
                if (m == null) {
                    return;
                }
                // The index list is passed first and the status list second.
                m.getBubbleOptions().setSectionData(indexList, trafficStatusList);
                if (m.getBubbleOptions().getCoordinates() != null) {
                    // Coordinates are passed as element 1 then element 0 after the anchor. The
                    // marker is moved only when coordinates exist, but it is refreshed either way.
                    m.setPosition(m.getBubbleOptions().getAnchorPosition(), m.getBubbleOptions().getCoordinates()[1], m.getBubbleOptions().getCoordinates()[0]);
                }

                m.refresh();
            }
        }
    }


    public final void updateAllMarkerSections(String id, ArrayList<Integer> sectionStatusList, ArrayList<Integer> sectionIndexList) {

        // Reads getRouteMarkers rather than the getMultiRouteMarkers list that
        // updateMarkerSections searches.
        ArrayList<MultiRouteMarker> markers = this.navi.getRouteMarkers();
        if (CollectionsUtils.isEmpty(markers)) {
            return;
        } else {
            this.applyRouteSections(markers, id, sectionStatusList, sectionIndexList);
        }

    }

    /**
     * Unlike updateMarkerSections, this does not stop at the first match: every marker whose id
     * equals the parsed id is updated and refreshed.
     */
    public final void applyRouteSections(List<MultiRouteMarker> markerList, String id, ArrayList<Integer> sectionStatusList, ArrayList<Integer> sectionIndexList) {
        if (markerList != null && !markerList.isEmpty()) {
            for (MultiRouteMarker marker : markerList) {
                if (marker != null && marker.getRouteId() == ParseUtils.parseLong(id)) {
                    marker.getBubbleOptions().setSectionData(sectionIndexList, sectionStatusList);
                    if (marker.getBubbleOptions().getCoordinates() != null) {
                        marker.setPosition(marker.getBubbleOptions().getAnchorPosition(), marker.getBubbleOptions().getCoordinates()[1], marker.getBubbleOptions().getCoordinates()[0]);
                    }

                    marker.refresh();
                }
            }
        }
    }
}
