/*
 * Adapts a navroute.Route to the RouteDescriptor interface, mostly by reading route fields behind
 * a null check that returns a per-method fallback (null, 0, -1, false or "0") when no route was
 * given. A RouteProxy set through setRouteProxy takes over way points and route points while the
 * DidiTraverId toggle is off; otherwise those come from the route itself. Some accessors build
 * derived values rather than passing fields through: node descriptors from pass-place info, a
 * future-traffic toast with a filled-in clock time, traffic light wrappers and the raw native
 * route pointer. Route label, strategy and the extras map are caller-set state held alongside the
 * route.
 */
package j3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.ToggleUtils;
import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import guidance.PageGuidePicInfo;
import guidance.ToastInfo;
import navapi.RouteDescriptor;
import navapi.RouteProxy;
import navapi.TrafficLightDescriptor;
import navconst.NavConstants;
import navroute.PassPlaceInfo;
import navroute.Route;
import navroute.TrafficLights;
import traffic.TrafficSegment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航系列规划描述
 *
 */
public class NavigationPlanDescriptor implements RouteDescriptor {
    /**
     * Final but may be null; most accessors check it before reading, so the fallback values below
     * are what callers see for a descriptor built with null.
     */
    public final Route route;

    public String routeLabel;

    /**
     * String-keyed bag used only by putExtra and getExtra; putting an existing key replaces the
     * earlier value.
     */
    public Map<String, Object> extras = new HashMap<>();
    public RouteStrategy routeStrategy;

    /**
     * Non-null means a proxy is attached, which hasRouteProxy reports and which getWayPoints and
     * getRoutePoints may consult instead of the route.
     */
    public RouteProxy proxy = null;

    public NavigationPlanDescriptor(Route route) {
        this.route = route;
    }

    @Override
    @Nullable
    public List<RouteIntersectionInfo> getRouteIntersectionInfo() {
        return route != null ? route.routeIntersectionInfo : null;
    }

    @Override
    @Nullable
    public List<ClickBlockBubbleParam> getBlockInfos() {
        return route != null ? route.blockInfos : null;
    }

    @Override
    public int getHitRestrictType() {
        if (route == null)
            return 0;
        return route.hitRestrictType;
    }

    @Override
    public int getSegmentIndex(int index) {
        throw new RuntimeException();
    }

    /**
     * Uses -1 for a null route, so callers can tell it apart from getDistance, which returns 0 in
     * the same case; otherwise it is exactly getDistance, including its log line.
     */
    public long getSafeDistance() {
        if (route == null) {
            return -1L;
        }
        return getDistance();
    }

    /**
     * 获取keyRoad，路名
     *
     * @return 路名
     */
    public String getKeyRoadName() {
        //API获取KeyRoadName
        if (route == null) {
            // Logs and returns an empty string, not null, when there is no route.
            HWLog.log("navsdk", "keyRoadName route==null");
            return "";
        }
        return route.getKeyRoadName();
    }

    @Override
    public int getLabelType() {
        throw new RuntimeException();
    }

    /**
     * 获取标签
     *
     * @return 标签
     */
    @Override
    public String getRouteTag() {
        if (route == null)
            return null;
        return route.routeTag;
    }

    @Override
    public TrafficLightDescriptor.LightInfo getCurrentLightInfo() {
        if (route == null) {
            return null;
        }
        // The wrapper is built even if getCurrentLight returns null; it then reports -1 for its
        // numbers and false for isAvailable.
        return new LightInfoWrapper(route.getTrafficLights().getCurrentLight());
    }

    @Override
    public List<String> getLabels() {
        throw new RuntimeException();
    }

    @Override
    public int getEtaTimeSecond() {
        if (route == null)
            return 0;
        return route.etaTimeSecond;
    }

    @Override
    public List<RouteSectionWithName> getRoadNames() {
        if (route == null)
            return null;

        return route.roadnames;
    }

    @Override
    public byte[] getExtendData() {
        if (route == null)
            return null;
        return route.extendData;
    }

    @Override
    public byte[] getTrafficEvent() {
        if (route == null)
            return null;
        return route.event;
    }

    @Override
    public long getDistance() {
        if (route == null) {
            HWLog.log("navsdk", "getDistance route==null");
            return 0;
        }
        // Logs on every call, including calls made through getSafeDistance.
        HWLog.log("navsdk", "getDistance:" + route.distance);
        return route.distance;
    }

    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        // 设置了代理且开关未打开时，由代理提供途经点
        if (proxy != null && !ToggleUtils.isEnabled(NavConstants.DidiTraverId)) {
            HWLog.log("hw", "NavigationPlanDescriptor getWayPoints proxy");
            return proxy.getWayPoints();
        }
        if (route == null)
            return null;

        // No pass places, or no route points to index into, gives null rather than an empty list.
        int wayPointCnt = route.getPassPlaceCount();
        if (wayPointCnt <= 0) {
            return null;
        }

        ArrayList<LatLng> byePoints = route.points;
        if (byePoints == null)
            return null;
        int byePointSize = byePoints.size();
        if (byePointSize == 0)
            return null;

        List<NavigationNodeDescriptor> byePassedPlaceInfos = new ArrayList<NavigationNodeDescriptor>();
        // The loop index becomes passPointIndex, so skipped entries leave gaps: if entry 1 is
        // invalid, the result holds passPointIndex 0 and 2.
        for (int i = 0; i < wayPointCnt; i++) {
            PassPlaceInfo byePassedPlaceInfo = route.getPassPlace(i);
            // An entry is skipped when it is null, its pointIndex is negative, or its coorIndex
            // lies outside 0 to byePointSize-1; the bound check keeps byePoints.get from throwing.
            if (byePassedPlaceInfo == null || byePassedPlaceInfo.pointIndex < 0 || byePassedPlaceInfo.coorIndex >= byePointSize || byePassedPlaceInfo.coorIndex < 0) {
                if (byePassedPlaceInfo == null) {
                    HWLog.log("navpass", "navpass null");
                } else {
                    HWLog.log("navpass", "passplace in=" + byePassedPlaceInfo.pointIndex + ",coor=" + byePassedPlaceInfo.coorIndex);
                }
                continue;
            }

            NavigationNodeDescriptor byePassedPlace = new NavigationNodeDescriptor();
            byePassedPlace.coorIndex = byePassedPlaceInfo.coorIndex;
            // Copies the route point at coorIndex so the descriptor does not share the route's
            // LatLng instance.
            byePassedPlace.targetPoint = new LatLng(byePoints.get(byePassedPlaceInfo.coorIndex));
            byePassedPlace.passPointIndex = i;
            // Every entry whose index is at most this value is marked arrived: a value of 1 marks
            // entries 0 and 1, and -1 marks none.
            int totalPoints = route.getArrivedPassIndex();
            if (i <= totalPoints) {
                byePassedPlace.hasArrived = true;
            }

            byePassedPlace.poiLatLng = byePassedPlaceInfo.poiLatlng;
            byePassedPlace.poiName = byePassedPlaceInfo.name;
            byePassedPlace.poiUID = byePassedPlaceInfo.uid;
            byePassedPlace.address = byePassedPlaceInfo.addr;

            byePassedPlaceInfos.add(byePassedPlace);
        }
        // Can be an empty list when every pass place was skipped.
        return byePassedPlaceInfos;
    }


    @Nullable
    @Override
    public FutureTrafficDescriptor getFutureTraffic() {
        // Needs toast text, tag and position together; when the route exists but one is missing,
        // the log shows which values were present.
        if (route == null || TextUtils.isEmpty(route.futureTrafficToast) || TextUtils.isEmpty(route.futureTrafficTag) || route.futureTrafficPos == null) {
            if (route != null) {
                HWLog.log("hw", "NavigationPlanDescriptor trafficTag failed:"+route.futureTrafficToast+" tag:"+route.futureTrafficTag+" pos:"+(route.futureTrafficPos == null));
            }
            return null;
        }
        FutureTrafficDescriptor trafficDescriptor = new FutureTrafficDescriptor();
        trafficDescriptor.toastInfo = route.futureTrafficToast;
        // Only tags "0" and "1" whose toast holds the placeholder get a time; the ETA seconds are
        // added to the current time and formatted as HH:mm, so at 14:50 an ETA of "900" gives
        // "15:05". An unparsable ETA counts as 0 and gives the current time.
        if(("0".equals(route.futureTrafficTag) || "1".equals(route.futureTrafficTag)) && route.futureTrafficToast.contains("<future_traffic_tag_expect_time>")){
            int etaS = parseIntOrDefault(route.futureTrafficTagETA, 0);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.SECOND, etaS);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String expectTime = simpleDateFormat.format(calendar.getTime());
            // String.replace substitutes every occurrence of the placeholder, not just the first.
            trafficDescriptor.toastInfo = trafficDescriptor.toastInfo.replace("<future_traffic_tag_expect_time>", expectTime);
        }
        trafficDescriptor.tagPosition = route.futureTrafficPos;
        trafficDescriptor.tagValue = route.futureTrafficTag;
        HWLog.log("hw", "trafficTag " + trafficDescriptor.toString());
        return trafficDescriptor;
    }

    /**
     * Any exception while parsing yields def: null, "abc" and "12.5" all return def, while "900"
     * returns 900.
     */
    public final int parseIntOrDefault(String src, int def) {
        try {
            return Integer.valueOf(src);
        }catch (Exception e){
            return def;
        }
    }

    @Override
    public LatLng getStartPoint() {
        // Returns a copy of the start node's point, and null when the route or its start node is
        // absent.
        if (route == null || route.getStartNode() == null)
            return null;
        return new LatLng(route.getStartNode().point);
    }

    @Override
    public int getArrivedPassIndex() {
        if (route == null)
            return -1;
        return route.getArrivedPassIndex();
    }

    @Override
    public boolean isCharge() {
        if (route == null)
            return false;
        return route.isCharge;
    }

    @Override
    public int getRouteFlag() {
        if (route == null)
            return 0;
        return route.getRouteFlag();
    }

    @Override
    public String getDistanceInfo() {
        if (route == null) {
            return null;
        }
        return route.distanceInfo;
    }

    @Override
    public LatLng getEndPoint() {
        if (route == null || route.getEndNode() == null)
            return null;
        return new LatLng(route.getEndNode().point);
    }

    @Override
    public String getTollChargePrice() {
        if (route == null) {
            // Returns "0" only when the route is null; otherwise the field is returned as stored.
            return "0";
        }
        return route.tollChargePrice;
    }

    @Override
    public LatLng getInnerRoutePos() {
        if (route == null) {
            return null;
        }
        LatLng innerRoutePos = route.innerRoutePos;
        if (innerRoutePos != null) {
            // A position near (0,0) is logged and treated as absent, so callers get null instead
            // of a placeholder coordinate.
            if (isValidLatLng(innerRoutePos)) {
                return new LatLng(route.innerRoutePos);
            } else {
                HWLog.log("getInnerRoutePos", "innerRoutePos latlng is (0,0)");
            }
        }
        return null;
    }

    @Override
    public String getInnerRouteValue() {
        if (route == null)
            return null;
        String innerRouteValue = route.innerRouteValue;
        if (innerRouteValue != null) {
            return innerRouteValue;
        }
        return null;
    }

    // 经纬度都接近0时视为无效坐标
    public final boolean isValidLatLng(LatLng latLng) {
        // With both tolerances at 0.001, (0.0005, 0.0002) is invalid, while (0.0005, 116.4) is
        // valid because only one coordinate is near zero; the argument must be non-null.
        return !(Math.abs(latLng.latitude - 0) < 0.001) || !(Math.abs(latLng.longitude - 0) < 0.001);
    }

    @Override
    public long getNativeRoutePtr() {
        // Wraps the native route's SWIG handle and returns its raw C pointer; this method reads
        // route without a null check, so the route must be present.
        ANIToNative nativeHandle = new ANIToNative(route.getNativeRoute().getHandle());
        return ANIToNative.getCPtr(nativeHandle);
    }

    /**
     * Returns -1 when there is no route, matching getArrivedPassIndex.
     */
    public int getPassedIndex() {
        if (route == null) {
            return -1;
        }
        return route.getPassedIndex();
    }

    @Override
    public ArrayList<LatLng> getKeyPoints() {
        if (route == null)
            return null;

        return route.getKeyPoints();
    }

    @Override
    public ArrayList<ToastInfo> getToastInfoList() {
        if (route == null)
            return null;

        return route.toastInfoList;
    }

    @Override
    public boolean isBackupRoute() {
        // These fixed answers mean a descriptor always presents itself as the main, non-local
        // route at index 0 without a description.
        return false;
    }

    @Override
    public boolean hasRouteProxy() {
        return proxy != null;
    }

    @Override
    public int getRouteIndex() {
        return 0;
    }

    @Override
    public String getRouteDescription() {
        return null;
    }

    @Override
    public String getAvoidEventId() {
        if (route == null) {
            return null;
        }
        return route.getAvoidEventId();
    }

    @Override
    public boolean isLocalRoute() {
        return false;
    }

    @Override
    public LatLng getTollPosition() {
        if (route == null)
            return null;
        if (route.tollPos != null) {
            // Returns a copy of the toll position, or null when the route has none.
            return new LatLng(route.tollPos);
        } else {
            return null;
        }
    }

    @Override
    public String getRouteLabel() {
        return routeLabel;
    }

    public void setRouteLabel(String routeLabel) {
        this.routeLabel = routeLabel;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        // 设置了代理且开关未打开时，由代理提供路线点
        if (proxy != null && !ToggleUtils.isEnabled(NavConstants.DidiTraverId)) {
            HWLog.log("hw", "NavigationPlanDescriptor getRoutePoints proxy");
            return proxy.getRoutePoints();
        }
        if (this.route == null)
            return null;

        ArrayList<LatLng> points = this.route.points;
        if (points == null)
            return null;

        int size = points.size();
        if (size == 0)
            return null;

        // Each non-null point is copied and null entries are dropped, so the list can be shorter
        // than route.points; an empty source returns null, but a source of only nulls returns an
        // empty list.
        List<LatLng> list = new ArrayList<>(size);

        for (int i = 0; i < size; ++i) {
            LatLng point = points.get(i);
            if (point != null) {
                list.add(new LatLng(point));
            }
        }
        return list;
    }

    @Override
    public int getTime() {

        if (this.route == null) {
            HWLog.log("navsdk", "getTime route==null");
            return 0;
        }

        // route.time is returned unchanged unless the route's engine is a CarEngine, in which case
        // it is multiplied by 60: a time of 25 gives 1500.
        if (this.route.getEngine() == null
                || !(this.route.getEngine() instanceof CarEngine)) {
            HWLog.log("navsdk", "getTime:" + this.route.time);
            return this.route.time;
        } else {
            HWLog.log("navsdk", "getTime:" + this.route.time * 60);
            return this.route.time * 60;
        }
    }

    @Override
    public List<TrafficSegment> getTrafficStatus() {
        if (this.route == null)
            return null;
        return this.route.traffics;
    }

    @Override
    public LineStatus getLineStatus() {
        // Reads route without a null check, so the route must be present.
        return route.getLineStatus();
    }

    @Override
    public String getRouteId() {
        if (route == null)
            return null;
        return route.getRouteId();
    }

    @Override
    public TrafficLightDescriptor.LightInfo getLightInfo(int index) {
        if (route == null) {
            return null;
        }
        // Like getCurrentLightInfo but for the light at the given index; a null light becomes a
        // wrapper that reports -1 and false.
        return new LightInfoWrapper(route.getTrafficLights().getLight(index));
    }

    @Override
    public ArrayList<ToastInfo> getToastList() {
        if (route == null)
            return null;
        return route.toastList;
    }

    @Override
    public int getLightCount() {
        if (route == null)
            return 0;
        // Returns the stored count field; it is not computed from the route's TrafficLights.
        return route.lightCnt;
    }

    @Override
    public String getRouteDetail() {
        return "";
    }

    /**
     * Wraps a possibly null TrafficLights.Light; with no delegate, the int getters return -1 and
     * isAvailable returns false.
     */
    public static class LightInfoWrapper implements TrafficLightDescriptor.LightInfo {
        public TrafficLights.Light delegate;

        public LightInfoWrapper(TrafficLights.Light rawLightInfo) {
            delegate = rawLightInfo;
        }

        @Override
        public int getIndex() {
            return delegate != null ? delegate.getIndex() : -1;
        }

        @Override
        public int getState() {
            return delegate != null ? delegate.getState() : -1;
        }

        @Override
        public boolean isAvailable() {
            return delegate != null ? delegate.isAvailable() : false;
        }

        @Override
        public int getValue() {
            return delegate != null ? delegate.getValue() : -1;
        }
    }


    @Override
    public ArrayList<Integer> getTrafficIndexList() {
        // Reads route without a null check, so the route must be present.
        return route.trafficIndexList;
    }

    @Override
    public String getRouteName() {
        if (route == null) {
            return null;
        }
        return route.getRouteName();
    }

    @Override
    @Nullable
    public PageGuidePicInfo getPageGuidePicInfo() {
        return route != null ? route.pageGuidePicInfo : null;
    }

    @Override
    public void setRouteProxy(RouteProxy routeProxy) {
        // The log prints whether the new proxy is null, so "true" means the proxy is being cleared
        // and hasRouteProxy will return false.
        HWLog.log("hw", "NavigationPlanDescriptor setRouteProxy proxy:" + (routeProxy == null));
        this.proxy = routeProxy;
    }

    @Override
    public long getDynamicEta() {
        // Gives 0 when there is no route.
        return route != null ? route.dynamicETA : 0;
    }

    /**
     * Both arguments are marked non-null; the value is stored under the key in extras.
     */
    public void putExtra(@NonNull String cons, @NonNull Object obj) {
        extras.put(cons, obj);
    }

    /**
     * Returns null for a key that was never put.
     */
    public Object getExtra(@NonNull String key) {
        return extras.get(key);
    }

    public void setRouteStrategy(RouteStrategy routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    // 保存原生路线指针，供native层使用
    public static class ANIToNative extends SWIGTYPE_p_void {
        /**
         * The raw pointer is read once from the handle passed to the constructor and kept for
         * getCPtr.
         */
        public final long cPtr;

        public ANIToNative(SWIGTYPE_p_void handle) {
            cPtr = SWIGTYPE_p_void.getCPtr(handle);
        }

        /**
         * Static accessor that returns the stored pointer, so getNativeRoutePtr can pass the
         * wrapper where a SWIG-style getCPtr call is expected.
         */
        public static long getCPtr(ANIToNative handle) {
            return handle.cPtr;
        }
    }

}
