package j3;

import com.didi.hawiinav.core.enlarge.EnlargeMap;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.NavigationData;

import engine.NavData;
import location.NavLocation;
import navmodel.TrafficData;
import naviroute.NavRoute;
import routematch.MatchedRouteInfo;
import traffic.RemainTrafficInfo;

import java.util.List;

/**
 * Declares the operations a navigation engine exposes to the rest of the program. These include
 * per-route queries keyed by a long routeId (road names, lane groups, traffic, distances and
 * indexes), whole-session controls (start state, voice, day/night, orientation, modes), and data
 * input through updateLocation, navPushData and pushRawData. Several methods take int arrays that
 * the caller allocates alongside the inputs, such as result, input, output and laneTypes.
 */
public interface NavigationEngine {
    RGGPSPoint_t getGpsPoint(long routeId);

    String getNextRoadName(long routeId);

    void closeCurrentMJO();

    List<NavData.LaneGroup> getLaneGroups(long routeId);

    NavRoute getRoute(long routeId);

    int getPointIndex(long routeId);

    /**
     * Returns an id that the routeId-taking methods in this interface accept.
     */
    long getCurrentRouteId();

    List<Long> getAllRouteIds();

    MatchedRouteInfo getMatchedRouteInfo();

    String getNGVoiceContent(int type);

    RemainTrafficInfo getRemainTrafficInfo(int index);

    float getTurnDistancePercent();

    List<NavRoute> getAllRoutes();

    void setMapMatchEnabled(boolean enabled);

    boolean isRouteValid();

    NavData.GuideInfo getGuideInfo();

    List<LatLng> getRoutePoints();

    String getRoadName(long routeId);

    void resetRouteState();

    /**
     * Passes the current and next positions, each as a shape index, an offset and a point,
     * together with a caller-supplied int array.
     */
    void updateRouteState(int index, double offset, LatLng point, int nextIndex, double nextOffset, LatLng nextPoint, int[] result);

    long getRouteTimestamp();

    int getLaneTypeAt(int index);

    int getTurnType(long routeId);

    void setRouteTags(long routeId, List<RouteTagKey> tags);

    /**
     * Takes two points plus an index and an offset, matching the index-and-offset form used by
     * updateRouteState.
     */
    void matchLocation(LatLng from, LatLng to, int index, double offset, int[] result);

    void stopNavigation();

    EnlargeMap.EnlargeInfo getEnlargeInfo(String name, boolean enabled);

    int getRouteCount();

    String getTrafficDescription(long routeId);

    void setVoiceEnabled(boolean enabled);

    boolean isNavigating();

    /**
     * Takes four points in a fixed argument order, so callers must keep that order consistent.
     */
    NavData.BoundingInfo getBoundingInfo(LatLng first, LatLng second, LatLng third, LatLng fourth);

    List<NavData.TrafficEvent> getTrafficEvents(long routeId);

    String getNextTurnText(long routeId);

    void setDebugMode(boolean enabled);

    void updateLocation(NavLocation location, int source);

    boolean hasTrafficEvent(long routeId);

    NavData.MatchInfo getMatchInfo(long routeId);

    void setRouteInfos(List<NavigationData.RouteInfo> routeInfos);

    int computeHeadingIndex(LatLng start, LatLng end);

    int getSegmentIndex(long routeId, int index);

    void setNavMode(int mode);

    int getCoordIndex(long routeId);

    void setTrafficEventPoints(long routeId, List<TrafficEventRoutePoint> points);

    NavData.GuideInfo getRouteSummary();

    String getTrafficText(long routeId);

    NavData.RouteBindInfo getRouteBindInfo();

    String getEngineVersion();

    void setCarSpeed(int speed);

    void setRouteFlags(long routeId, boolean enabled, boolean forced);

    long getTotalDistance();

    /**
     * Both arrays come from the caller; the int return is separate from their contents.
     */
    int matchPoint(long routeId, int index, int[] input, int[] output);

    TrafficData.TrafficInfo getTrafficLight(long routeId);

    String getDataPath();

    int getLaneIndex(int index);

    void navPushData(int type, String data);

    /**
     * The offset and length select a slice of data, and type tells the engine how to read it.
     */
    void pushRawData(byte[] data, int offset, int length, int type);

    int getPassedIndex(long routeId);

    boolean playMannalVoice();

    long getDistanceToNext(long routeId);

    int getRemainDistance(long routeId);

    String getCurrentRoadName();

    void sendActionToNG(int action);

    boolean setDayNight(boolean isNight);

    void setDynamicRouteState(boolean enabled);

    void setMp3PkgDirName(String dirName);

    void setNGVoicePlayMode(int mode);

    void setSimTickCountCallBack(boolean enabled);

    void setTrafficDialogState(long routeId, boolean shown);

    void setVoiceAssistantState(int state);

    void simTickCountIncrease();

    void fillLaneTypes(long routeId, int[] laneTypes);

    void playTemporaryVoice(RGTemporaryVoice_t voice);

    boolean hasLaneAt(long routeId, int index);

    void setScreenOrientation(int orientation);

    void setRouteMode(int mode);

    void playTemporaryVoiceType(RGTemporaryVoiceTypeEnum type);
}
