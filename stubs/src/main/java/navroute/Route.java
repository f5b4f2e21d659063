// Stand-in for the navigation engine SDK's planned route: the points it was made from and what the plan reports on them.
package navroute;

import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;
import guidance.PageGuidePicInfo;
import guidance.ToastInfo;
import traffic.TrafficSegment;
import java.util.ArrayList;
import java.util.List;

public class Route {
    public String routeId;
    public String routeName;
    public String routeTag;
    public ArrayList<LatLng> points = new ArrayList<>();
    public ArrayList<PassPlaceInfo> passPlaces = new ArrayList<>();
    public int arrivedPassIndex = -1;
    public int passedIndex = -1;
    public long distance;
    public int time;
    public int etaTimeSecond;
    public long dynamicETA;
    public int hitRestrictType;
    public int routeFlag;
    public boolean isCharge;
    public String tollChargePrice;
    public LatLng tollPos;
    public String distanceInfo;
    public String keyRoadName;
    public String avoidEventId;
    public LatLng innerRoutePos;
    public String innerRouteValue;
    public String futureTrafficToast;
    public String futureTrafficTag;
    public String futureTrafficTagETA;
    public LatLng futureTrafficPos;
    public byte[] extendData;
    public byte[] event;
    public int lightCnt;
    public TrafficLights trafficLights = new TrafficLights();
    public List<RouteSectionWithName> roadnames;
    public List<RouteIntersectionInfo> routeIntersectionInfo;
    public List<ClickBlockBubbleParam> blockInfos;
    public List<TrafficSegment> traffics;
    public ArrayList<Integer> trafficIndexList;
    public ArrayList<ToastInfo> toastInfoList;
    public ArrayList<ToastInfo> toastList;
    public PageGuidePicInfo pageGuidePicInfo;
    public LineStatus lineStatus;
    public Object engine;
    public NativeRoute nativeRoute = new NativeRoute();

    public static class Node {
        public LatLng point;

        public Node(LatLng point) {
            this.point = point;
        }
    }

    public static class NativeRoute {
        public final SWIGTYPE_p_void handle = new SWIGTYPE_p_void();

        public SWIGTYPE_p_void getHandle() {
            return handle;
        }
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getKeyRoadName() {
        return keyRoadName;
    }

    public String getAvoidEventId() {
        return avoidEventId;
    }

    public int getRouteFlag() {
        return routeFlag;
    }

    public Node getStartNode() {
        return points.isEmpty() ? null : new Node(points.get(0));
    }

    public Node getEndNode() {
        return points.isEmpty() ? null : new Node(points.get(points.size() - 1));
    }

    public int getPassPlaceCount() {
        return passPlaces.size();
    }

    public PassPlaceInfo getPassPlace(int index) {
        return index >= 0 && index < passPlaces.size() ? passPlaces.get(index) : null;
    }

    public int getArrivedPassIndex() {
        return arrivedPassIndex;
    }

    public int getPassedIndex() {
        return passedIndex;
    }

    /** The start, the via places and the end. */
    public ArrayList<LatLng> getKeyPoints() {
        ArrayList<LatLng> keys = new ArrayList<>();
        if (!points.isEmpty()) {
            keys.add(points.get(0));
            for (PassPlaceInfo pass : passPlaces) {
                if (pass.coorIndex >= 0 && pass.coorIndex < points.size()) {
                    keys.add(points.get(pass.coorIndex));
                }
            }
            keys.add(points.get(points.size() - 1));
        }
        return keys;
    }

    public TrafficLights getTrafficLights() {
        return trafficLights;
    }

    public LineStatus getLineStatus() {
        return lineStatus;
    }

    public Object getEngine() {
        return engine;
    }

    public NativeRoute getNativeRoute() {
        return nativeRoute;
    }
}
