/*
 * Declares the engine-side operations that navigation components call for route planning, guidance
 * state, voice, traffic data and listener registration. MultiRouteMarkerUpdater uses it as a
 * per-route query source. It reads the current route and the strategy list, then looks up time,
 * distance, lights, jam level, tag, sections and charge status with a long route id. Many methods
 * here take that same long route id, so ids from getRouteStrategies or getAllRouteIds serve as
 * keys for the per-route queries.
 */
package j3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import navilistener.NaviListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface RouteManager {
    int findNearestIndex(int startIndex, LatLng point);

    /**
     * Paired with removeRouteListener, which takes the same listener type.
     */
    void addRouteListener(naviapi.RouteListener routeListener);

    /**
     * getRouteInUse, getPendingRoute and getCurrentRoute all return a NaviRoute. The marker
     * updater reads only getCurrentRoute as its baseline.
     */
    naviroute.NaviRoute getRouteInUse();

    void setActiveRouteId(long activeRouteId);

    void setSimulationMode(boolean enabled);

    List<Long> getRouteIdSnapshot();

    void setNavStatus(int status, String tag, int value);

    void setNaviType(int naviType);

    void setRouteList(List<com.didi.navi.outer.json.RouteData> routeList);

    void setRouteDetail(com.didi.navi.outer.json.RouteData routeDetail, long routeId);

    void setNaviListener(NaviListener naviListener);

    HashMap<Long, routeflag.RouteFlag> getRouteFlags();

    String parseRouteText(byte[] data, long routeId);

    naviroute.NaviRoute getPendingRoute();

    void setSectionTypes(int[] types);

    void SwitchToRoadType(int type, int operation);

    RGGPSPoint_t getLastGpsPoint(long routeId);

    void arriveDestination();

    String getRoadName(long routeId);

    void setRouteSource(String source);

    void closeCurrentMJO();

    List<navimodel.NaviModels.SectionInfo> getRouteSectionList(long routeId);

    /**
     * Returns the same routeStrategy type that getRouteStrategies lists.
     */
    routeStrategy getRouteById(long routeId);

    /**
     * Returned as an int. The marker updater widens it to long and treats it as seconds when
     * converting with toMinutes.
     */
    int getRouteTime(long routeId);

    long getNaviTime();

    List<Long> getAllRouteIds();

    Context getContext();

    /**
     * The marker updater reads getRouteId from this result without a null check.
     */
    naviroute.NaviRoute getCurrentRoute();

    routematch.MatchedRouteInfo getMatchedRouteInfo();

    String getNGVoiceContent(int voiceType);

    String getNaviContext();

    long getNaviDestinationId();

    naviflag.NaviFlag getNaviFlag();

    int getRecentlyPassedIndex();

    /**
     * Marked nullable, so callers must handle a null result.
     */
    @Nullable
    traffic.RemainTrafficInfo getRemainTrafficInfo(int type);

    com.didi.navi.outer.json.RouteDownloader getRouteDownloader();

    float getTurnDistancePercent();

    String getVersion();

    /**
     * In the marker refresh, a null result ends the refresh, and null entries or entries with an
     * empty id are skipped.
     */
    List<routeStrategy> getRouteStrategies();

    void setAutoRefresh(boolean autoRefresh);

    boolean isRunning();

    navimodel.NaviModels.GuideInfo getNaviInfo();

    List<LatLng> getRouteLatLngs();

    int getRouteIndex(naviroute.NaviRoute route);

    String getEventInfo(long routeId);

    void resetNavi();

    void calcRouteBetween(int startType, double startRadius, LatLng start, int endType, double endRadius, LatLng end, int[] options);

    long getNaviStartTime();

    int getNaviStatus(int type);

    /**
     * The marker updater maps type 2 to bubble type 0 and any other value to 1, and pushes bubbles
     * only for type 0.
     */
    int getRouteType(long routeId);

    void setRouteTags(long routeId, List<RouteTagKey> tags);

    void setRouteRequest(LatLng start, LatLng end, int strategy, double radius, int[] ids);

    void updateCarState();

    void setMapVisible(boolean visible);

    /**
     * picUrl must not be null, while the returned picture may be null.
     */
    @Nullable
    com.didi.hawiinav.core.enlarge.EnlargeLoader.EnlargePicture getEnlargePicture(@NonNull String picUrl,
            boolean isNetworkPicture);

    int getNaviMode();

    String getRouteLabel(long routeId);

    void updateCarStateNow();

    void setCrossMapRealTime(boolean realTime);

    void setCarInfoListener(naviapi.CarInfoListener carInfoListener);

    long getNaviCurrentTime();

    void setCarStateListener(com.didi.hawiinav.core.engine.car.CarStateListener carStateListener);

    boolean isNaviStarted();

    navimodel.NaviModels.RouteRequest buildRouteRequest(LatLng start, LatLng end, LatLng passBy,
            LatLng passed);

    /**
     * The marker refresh uses only the size of this list for logging and prints "null" when none
     * is returned.
     */
    List<navimodel.NaviModels.MarkerSection> getRouteSections(long routeId);

    void refreshRoute();

    /**
     * The tag becomes the last comma-separated field of the bubble name.
     */
    String getRouteTag(long routeId);

    void setVoiceEnabled(boolean enabled);

    void setVoiceLanguage(String language);

    void setCurrentRoute(naviroute.NaviRoute route, int index);

    /**
     * The marker refresh calls this twice per alternative: once for the log line and once to
     * decide whether chargeInfo is set.
     */
    boolean isChargeRoute(long routeId);

    navimodel.NaviModels.RouteStats getRouteStatsInfo(long routeId);

    void setRouteExtras(List<com.didi.navi.outer.json.RouteExtra.Item> extras);

    int computeDistance(LatLng from, LatLng to);

    int getRouteRank(long routeId, int type);

    void setRouteFlag(int flag);

    void setPreviewRoute(naviroute.NaviRoute previewRoute);

    /**
     * Jam levels reach the bubble refresh only as the absolute difference from the baseline, and
     * only in the log.
     */
    int getJamLevel(long routeId);

    void setRouteTrafficEvents(long routeId, List<TrafficEventRoutePoint> events);

    /**
     * Counterpart of addRouteListener.
     */
    void removeRouteListener(naviapi.RouteListener routeListener);

    void sendRouteMessage(int type, Object data);

    navimodel.NaviModels.GuideInfo getCachedNaviInfo();

    String getRouteDescription(long routeId);

    navimodel.NaviModels.TrafficState getTrafficState();

    String getNaviToken();

    void clearRouteCache();

    void setNavigationMode(int mode);

    void updateRouteFlag(long routeId, boolean naviEnable, boolean simulateEnable);

    boolean checkRouteSwitch(naviroute.NaviRoute route, boolean isSimulation, int type);

    long getNaviDuration();

    int computeRouteDiff(long routeId, int rank, int[] result, int[] weights);

    boolean isRerouting();

    naviapi.TrafficCallback.TrafficInfo getTrafficInfo(long routeId);

    String getSessionId();

    int getSectionStatus(int type);

    void navPushData(int target, String data);

    void feedRawData(byte[] data, int offset, int length, int type);

    /**
     * Declared alongside startNavi and stopNavi; the interface imposes no call order among them.
     */
    void onDestroy();

    void onLocationChanged(naviapi.NaviLocation location, int errorType, String errorMsg);

    int getRouteStatus(long routeId);

    boolean playMannalVoice();

    /**
     * The marker refresh subtracts the baseline distance from this value and narrows the result to
     * int.
     */
    long getRouteDistance(long routeId);

    /**
     * Subtracted from the baseline count to give diffTrafficLights, which can be negative.
     */
    int getTrafficLightCount(long routeId);

    String getCityCode();

    void sendActionToNG(int action);

    void setCrossingEnlargePictureEnable(boolean enable);

    boolean setDayNight(boolean isNight);

    void setDebug(boolean isDebug);

    void setDefaultRouteDownloader(com.didi.navi.outer.json.RouteDownloader routeDownloader);

    void setDidiDriverPhoneNumber(String phoneNumber);

    void setDidiOrder(naviapi.DidiOrder didiOrder);

    void setDynamicRouteState(boolean state);

    void setElectriEyesPictureEnable(boolean enable);

    void setKeDaXunFei(boolean enable);

    void setMp3PkgDirName(String dirName);

    void setNGVoicePlayMode(int mode);

    void setNeedIncreasePlayPriority(boolean increasePriority);

    void setOverSpeedListener(naviapi.OverSpeedListener overSpeedListener);

    void setPassPointNavMode(int mode);

    void setRouteDownloader(com.didi.navi.outer.json.RouteDownloader routeDownloader);

    void setSimTickCountCallBack(boolean simTickCountCallBack);

    void setTrafficDialogState(long routeId, boolean isDialogClick);

    void setTtsListener(naviapi.TtsListener ttsListener);

    void setVoiceAssistantState(int state);

    void simTickCountIncrease();

    void startNavi();

    void stopNavi();

    routeflag.RouteFlag getRouteFlag(long routeId);

    void setRouteSelected(routeStrategy route, boolean selected);

    void setTrafficEventList(List<TrafficEventRoutePoint> events);

    ArrayList<routelink.RouteLink> getRouteLinkList();

    void setMatchResult(routematch.MatchResult matchResult);

    void setCarId(String carId);

    void setCalcOptions(routecalc.CalcOptions calcOptions);
}
