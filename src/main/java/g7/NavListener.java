/*
 * Declares the callbacks an implementer receives during a navigation run: start and stop, position
 * and progress, guidance and broadcast text, computed routes and route plans, map display settings
 * such as zoom, mute, day or night mode and traffic, and lane and traffic data. The interface
 * holds no state and sets no order in which its methods are called.
 */
package g7;

import android.graphics.drawable.Drawable;

import navmodel.RouteData;
import navmodel.RouteOption;
import navmodel.RoutePlan;
import navmodel.RouteResult;
import navmodel.RouteSegment;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

public interface NavListener {

    void onNavStart();

    void onNavStop();

    void onRouteFinished();

    void onLocationUpdate(LatLng pos);

    void onRouteDeviated();

    void onRouteRefreshing();

    void onArrivedAt(String routeId, NavArrivedEventBackInfo info);

    void onArrived(NavArrivedEventBackInfo backInfo);

    void onEtaChanged(int eta);

    /**
     * Progress is passed as two ints plus a long, and this interface fixes no units for them, so
     * the caller that fires it decides.
     */
    void onProgressUpdate(int total, int remain, long speedWatt);

    void onTitleText(String place);

    void onHintText(String text);

    void onTipText(String text);

    void onBroadcastText(String text);

    void onBroadcastStart();

    void onBroadcastStop();

    void onLimitSpeed(int speedLimit);

    void onZoomChanged(int zoom, int type, float offset);

    void onRouteResult(String target, RouteResult result);

    void onRouteCalculated(String routeId, RouteOption option, RouteData routeData);

    void onRoutePlanChanged(RoutePlan routePlan);

    void onOverviewShown();

    void onAutoZoomChanged(boolean auto);

    void onMapRecentered();

    void onSimulationStart();

    void onMuteChanged(boolean mute);

    void onDayNightChanged(boolean night);

    void onTrafficEnabled(boolean enabled);

    void onTextReceived(String text);

    void onCompassChanged(boolean enabled);

    void onIconShown(String icon, Drawable drawable, int bound);

    void onIntersectionExit();

    void onLaneCount(int laneCount);

    void onWarningShown(int type, String warning);

    void onSetTrafficEvent(List<Long> eventId);

    void onSoundToggled(boolean toggled);

    void onLaneChanged(boolean changed);

    void onCameraChanged();

    void onRouteLinePoints(String routeId, List<LatLng> points);

    void onImageReady(String s, Drawable drawable);

    void onTrafficUpdated(NavigationTrafficResult update);

    /**
     * Road condition comes as one whole-road status int and a raw long array; no element layout
     * for that array is defined here.
     */
    void onTrafficSegments(int wholeRoadStatus, long[] segments);

    void onSetDistanceToNextEvent(int distance);

    /**
     * The parameter is the concrete ArrayList type rather than List, so callers must pass an
     * ArrayList, and the same holds for the next method.
     */
    void onSegmentsUpdated(String routeId,ArrayList<RouteSegment> sections);

    void onPolylineChanged(ArrayList<Integer> sec, ArrayList<LatLng> points);
}
