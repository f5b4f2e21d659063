/*
 * Declares the navigation controller contract on top of NaviBase: route calculation, starting,
 * pausing, stopping and simulating navigation, drawing the route and car marker on a DidiMap or
 * MapView, and registering callbacks and listeners. A calculation's outcome reaches callers both
 * as the boolean that calculateRoute returns and through RouteCalcCallback, which pairs a success
 * flag with a Route. Start, way, pass and end points, the vehicle and the display options each
 * have their own setter.
 */
package f7;

import navibase.NaviBase;
import ca.BinaryPredicate;
import navicore.LocationInfo;
import ca.LocationListener;
import navicore.NaviCallback;
import navicore.Route;
import navicore.TtsListener;
import navilistener.NavEventListener;
import g7.NavListener;
import navilistener.NavStartListener;
import navilistener.NavStateListener;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.hundredfiftyonemmuyqve_2;
import com.didi.map.outer.model.hundredfiftyoneshuanmep_2;

import java.util.List;

/**
 * 导航控制器
 */
public interface NaviController extends NaviBase {

    /**
     * Registered through setRouteCalcCallback; result is the success flag and rt is the Route it
     * reports on, so a listener can check the flag before using rt.
     */
    public static interface RouteCalcCallback{
        void onCalcResult(boolean result, Route rt);
    }

    /**
     * 开始算路
     * @return boolean
     */
    public boolean calculateRoute();

    /**
     * Only zoomToRouteSection takes this listener here, and it reports progress as a float.
     */
    public interface ProgressListener{
        public void onProgress(float progress);
    }

    /**
     * Same call as the next overload without its int anim argument.
     */
    public void zoomToLeftRoute(List<LatLng> pts, List<hundredfiftyonemmuyqve_2> boundsMargin);

    public void zoomToLeftRoute(List<LatLng> pts, List<hundredfiftyonemmuyqve_2> boundsMargin, int anim);

    public void selectRoute(Route r, boolean remove);

    /**
     * This method and getRemainingTime both take the current index as input, while getRemainTime
     * further down takes no argument and returns long instead of int.
     */
    public int getRemainingDistance(int currentIndex);

    public int getRemainingTime(int currentIndex);

    public void zoomToRouteSection(List<LatLng> pts, List<hundredfiftyonemmuyqve_2> boundsMargin, int anim, ProgressListener progress);

    public void setTransIndex(int transIndex);

    public void setNavCallback(NaviCallback navCallback);

    public void setRouteCalcCallback(RouteCalcCallback callback);

    /**
     * 开始导航
     */
    public void startNavi();

    /**
     * 停止导航
     */
    public void stopNavi();

    public void reroute();

    public void setNavigationListener(final NavListener listener);

    public boolean isRouteLoaded();

    public boolean isCalculating();

    public boolean isNaviRunning();

    public boolean isOnRoute();

    public boolean isRerouting();

    public void stopCalcuteRouteTask();

    /**
     * 获得车标所在经纬度
     * @return LatLng
     */
    public LatLng getCarPosition();

    /**
     * Lacks the public modifier the other methods carry, but interface members are public
     * implicitly, so it is just as callable.
     */
    void updateDefaultPosition(LatLng pt, float tangle);

    public boolean forcePassNext();

    public void setDestinationPosition(LatLng wgs_pt);

    /**
     * 从地图上删除导航所有图层
     */
    public void removeFromMap();

    public void addCarToMap(DidiMap map, LatLng leftcornet, float ratio);

    public void setNavigationLineWidth(int boundWidth);

    public void setNavigationLineMargin(int tp, int bt, int lt, int rt);

    public void setNavStateListener(NavStateListener navStateListener);

    /**
     * The parameter is the com.didi.navi.outer.json class, not the same-named
     * com.didi.map.outer.model class taken by setCarIcon; both are written fully qualified because
     * their simple names clash.
     */
    public void setRouteDownloader(com.didi.navi.outer.json.hundredfiftyonekpplezxma_2 routeDownloader2);

    public void setGuideEnabled(boolean b);

    public void setSpeakEnabled(boolean b);

    public void setCarVisible(boolean b);

    public void setRecordEnabled(boolean b);

    @Deprecated
    public void setMultipleRoutes(boolean b);

    /**
     * set car icon
     * 
     * @param carIco car icon
     */
    public void setCarIcon(com.didi.map.outer.model.hundredfiftyonekpplezxma_2 carIco);

    /**
     * NaviBarHight,NaviBar 高度
     * 
     * @return
     */
    public int getNaviBarHight();

    public boolean setPassPointNavMode(int model);

    public void setViewPadding(int paddingLeft, int paddingTop);

    public float calcRouteProgress(List<LatLng> routePoints, List<hundredfiftyonemmuyqve_2> passedBounds, final int transitionIndex);

    public int getRecentlyPassedIndex();

    public void setLogEnabled(boolean enableLogging, boolean enableGPSLogging);

    /**
     * setRouteId takes a String while getRouteId returns a long, so a value read back is not the
     * same type that was written.
     */
    public void setRouteId(String routeId);

    public void clearRouteCache();

    public long getRouteId();

    /**
     * get remaining time
     * 
     * @return remaining time
     */
    public long getRemainTime();

    public void setRouteStyle(int index);

    public void setRefreshInterval(int inter);

    public void setAutoRefresh(boolean autoRefresh);

    public void stopRefresh();

    public void setOffRouteEnable(boolean enabled);

    /**
     * set route source data
     * 
     * @param data 
     */
    public void setTestData(byte[] data);

    /**
     * set traffic source data
     * 
     * @param routeJsonInfo 
     */
    public void setTrafficData(com.didi.navi.outer.json.hundredfiftyonebbtiyhrxz_2 routeJsonInfo);

    /**
     * set traffic source data
     * 
     * @param routeJson
     */
    public void setTrafficDataForPush(byte[] routeJson);

    /**
     * when use traficPush ,you can use this method to set traffic listener
     * 
     * @param listener
     */
    public void setTrafficForPushListener(final BinaryPredicate listener);

    public void setTtsListener(TtsListener listener);

    public void setNavStartListener(NavStartListener l);

    public void setNavEventListener(NavEventListener listener);

    /**
     * Overload of calculateRoute that also takes a request id; both forms report the outcome as a
     * boolean.
     */
    public boolean calculateRoute(int requestId);

    public boolean IsMandatoryLocalNav();

    public void setKeDaXunFei(boolean b);

    public void setUseDefaultRes(boolean b);

    /**
     * Takes the same model type as setCarIcon, giving two entry points for the car image.
     */
    public void setCarMarkerBitmap(com.didi.map.outer.model.hundredfiftyonekpplezxma_2 icon);

    public void setCarMarkerZIndex(float zIndex);

    public void set3D(boolean b);

    /**
     * The force flag is the only difference from a plain map setter; NaviMapController declares
     * setDidiMap and bindDidiMap with this same signature.
     */
    public void setDidiMap(DidiMap map, boolean force);

    public void setMapView(MapView mapView);

    /**
     * Has the same signature as setMapView above, so callers choose between them by name alone.
     */
    public void initMapView(MapView mapView);

    public void setMarkerOvelayVisible(boolean visible);

    /** 
     * 设置是否全自动选择算路规则
     * @param autoChooseNaviRoute 
     */
    public void setAutoChooseNaviRoute(boolean autoChooseNaviRoute);

    /** 
     * 设置电子眼图片是否放大显示 
     * @param isEnable 
     */
    public void setElectriEyesPictureEnable(boolean isEnable);

    /** 
     * 设置路口放大图是否开启
     * @param isOpen 
     */
    public void setCrossingEnlargePictureEnable(boolean isOpen);

    public String getVersion();

    /** 
     * 设置驾车起点位置点 
     * @param startPoint 
     */
    public void setStartPosition(LocationInfo startPoint);

    /** 
     * 设置要经过的点 
     * @param wayPoints 
     */
    public void setWayPoints(List<com.didi.map.outer.model.LatLng> wayPoints);

    /**
     * Takes the same LatLng list type as setWayPoints, so passing a list to the wrong one still
     * compiles.
     */
    public void setBusUserPoints(List<com.didi.map.outer.model.LatLng> wayPoints);

    public void setPassPoints(List<LatLng> passPoints);

    public void setEndPoints(List<LatLng> endPoints);

    /** 
     * 设置车辆类型
     * @param vehicle 
     */
    public void setVehicle(String vehicle);

    public boolean isRouting();

    public void pauseNavi();

    public void resumeNavi();

    /**
     * Paired with stopSimulateNavi, just as startNavi pairs with stopNavi and pauseNavi with
     * resumeNavi.
     */
    public void simulateNavi();

    public void stopSimulateNavi();

    public void arriveDestination();

    public void zoomToNaviRoute();

    /** 获取车标**/
    public hundredfiftyoneshuanmep_2 getCarMarker();

    public void releaseCarMarker();

    public Route getCurrentRoute();

    public long getNaviDestinationId();

    public void setLocationListener(LocationListener listener);

    /**
     * calcDistance uses a bounds list next to the points, while calcPointsDistance below uses the
     * points alone; NaviMapController declares the same pair with identical signatures.
     */
    public float calcDistance(List<LatLng> points, List<hundredfiftyonemmuyqve_2> bounds);

    public float calcPointsDistance(List<LatLng> points);

    public boolean isPointOnRoute(LatLng point);

    public void setMandatoryRefreshNotCache(boolean mandatoryRefreshNotCache);
}
