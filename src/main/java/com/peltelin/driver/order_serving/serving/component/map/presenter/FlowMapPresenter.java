/*
 * Keeps a navigation map router in step with the current order on the in-service flow page. The
 * view hands over the router in onCreate. A local broadcast receiver then turns order-status,
 * finish, passenger-edit and map-push broadcasts into router calls. On a status change, any
 * running navigation is stopped first; refreshRoute then re-sends driver and order data and starts
 * a pickup, wait or sendoff route contract chosen by the cached order's serving status. The
 * contracts answer the router's queries from the order and pass navigation events to INavCallback,
 * TTS, voice tips and further local broadcasts; onDestroy undoes all of this.
 */
package com.peltelin.driver.order_serving.serving.component.map.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.sdk.business.api.AccountServiceProvider;
import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.api.NaviServiceProvider;
import com.didi.sdk.business.api.TtsServiceProvider;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.map.maprouter.sdk.base.MapOrderParams;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.PassPoint;
import com.didichuxing.map.maprouter.sdk.base.PickupRouteContract;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.RoutePointUpdate;
import com.didichuxing.map.maprouter.sdk.base.SendoffRouteContract;
import com.didichuxing.map.maprouter.sdk.base.StopNavigationCallback;
import com.didichuxing.map.maprouter.sdk.base.WaitRouteContract;
import com.peltelin.driver.R;
import com.didi.sdk.business.api.AppInfo;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingConstant;
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.serving.component.map.utils.ArrivalEndRemindControlApollo;
import com.peltelin.driver.order_serving.serving.component.map.utils.NaviVoicePlayUtils;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor;
import com.peltelin.driver.order_serving.serving.util.ServingPreference;
import com.didi.sdk.tools.utils.TextUtil;

import navmodel.MapDriverInfo;
import h0.VoiceTip;

import java.util.ArrayList;
import java.util.List;

import oz.AppContextHolder;
import appenv.BizTypeProvider;

import maporder.MapOrderInfo;

/**
 * 流程页地图Presenter
 */
public class FlowMapPresenter extends IPresenter<FlowMapView> implements ServingConstant {

    public static final String LOG_PREFIX = "FlowMapPresenter -> ";
    /**
     * Taken from the view in onCreate and set to null in onDestroy, so every handler checks it for
     * null before use.
     */
    public MapRouterContract.Presenter mapRouter;
    public INavCallback navCallback;
    /**
     * At most one waiting-bubble task is pending: scheduleLateBubble removes the previous one
     * before posting a new one, and onDestroy removes it.
     */
    public Runnable lateBubbleTask;
    /**
     * Holds the sendoff contract most recently built by createSendoffContract, so a destination
     * change can push new stopovers into it; it stays null until a sendoff route has been started.
     */
    public SendoffContract sendoffContract;
    /**
     * Registered in onCreate and unregistered and nulled in onDestroy, both with the application
     * context, so the same LocalBroadcastManager instance is used for both calls.
     */
    public BroadcastReceiver orderStatusReceiver = new BroadcastReceiver();
    /**
     * Created lazily on the first waiting bubble and reused for later ones; onDestroy dismisses it
     * and clears it.
     */
    public io.HomeCompanyInfo waitBubble;

    public FlowMapPresenter(Context context) {
        super(context);
    }

    /**
     * The view must run its own onCreate before getPresenter is called, because the router is read
     * from the view right after that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.onCreate(savedInstanceState);
        mapRouter = mView.getPresenter();
        orderStatusReceiver.register(AppContextHolder.getContext());
        NaviServiceProvider.getInstance().init();
    }

    @Override
    public void onStart() {
        mView.onStart();
    }

    @Override
    public void onResume() {
        mView.onResume();
    }

    @Override
    public void onPause() {
        mView.onPause();
    }

    @Override
    public void onStop() {
        mView.onStop();
    }

    /**
     * Teardown order matters: pending bubble work is cancelled first, navigation is stopped while
     * mapRouter is still set, and only then are the receiver, view and references cleared.
     */
    @Override
    public void onDestroy() {
        if (lateBubbleTask != null) {
            Schedulers.removeCallbacks(lateBubbleTask);
            lateBubbleTask = null;
        }
        if(waitBubble != null) {
            waitBubble.dismiss();
            waitBubble = null;
        }
        // Must run before mapRouter is nulled below, because stopNavigationOnDestroy returns early
        // when the router is null.
        stopNavigationOnDestroy();
        if (orderStatusReceiver != null) {
            orderStatusReceiver.unregister(AppContextHolder.getContext());
            orderStatusReceiver = null;
        }
        if (mView != null) {
            mView.onDestroy();
            mView = null;
        }
        mapRouter = null;
        navCallback = null;
        mContext = null;
    }

    /**
     * Returns the router taken from the view; despite the annotation, it is null before onCreate
     * and after onDestroy.
     */
    @NonNull
    public MapRouterContract.Presenter getMapRouter() {
        return mapRouter;
    }

    /**
     * 处理目的地修改回调
     *
     * @param isByDriver  是否因司机主动修改引起
     */
    public void handleModifyDestinationResult(ModifyDestinationResultModel resultModel, boolean isByDriver) {
        // Only accepted results are applied; a rejected or missing result, or an absent router,
        // ends the call after a log line.
        if (resultModel == null || !resultModel.isAccept || mapRouter == null) {
            LogHolder.getLogger().info(LOG_PREFIX + "cancel handleModifyDestinationResult.(presenter or model is null)");
            return;
        }
        // Stopovers are replaced on the sendoff contract's order before the router is told, so any
        // later getPassPoints call on that contract builds from the new list.
        if (sendoffContract != null) {
            sendoffContract.setStopoverPoints(resultModel.stopoverPoints);
        }
        RoutePoint endPoint = new RoutePoint(new LatLng(resultModel.toLat, resultModel.toLng), resultModel.toAddress, resultModel.toPoiId);
        LogHolder.getLogger().info(LOG_PREFIX + "handleModifyDestinationResult: " + endPoint);
        // A driver-initiated change goes through modifyDestination; a passenger change is sent as
        // a route-point update carrying the result's updateType.
        if (isByDriver) {
            mapRouter.modifyDestination(endPoint);
        } else {
            mapRouter.updateRoutePoint(new RoutePointUpdate(endPoint, resultModel.updateType));
        }
    }

    /**
     * 乘客修改出发地
     *
     * @param resultModel 修改后出发地
     */
    public void handleModifyDepartureResult(ModifyDepartureResultModel resultModel) {
        if (resultModel == null || resultModel.getDeparture() == null || mapRouter == null) {
            LogHolder.getLogger().info(LOG_PREFIX + "cancel handleModifyDepartureResult.(presenter or model is null)");
            return;
        }

        // Latitude and longitude come as boxed values and fall back to 0.0 when missing; for
        // example, lat null and lng 116.3 give LatLng(0.0, 116.3).
        double toLat = 0.0;
        double toLng = 0.0;
        if (resultModel.getDeparture().getLat() != null) {
            toLat = resultModel.getDeparture().getLat();
        }
        if (resultModel.getDeparture().getLng() != null) {
            toLng = resultModel.getDeparture().getLng();
        }
        RoutePoint endPoint = new RoutePoint(new LatLng(toLat, toLng), resultModel.getDeparture().getAddress(), resultModel.getDeparture().getPoiId());
        LogHolder.getLogger().info(LOG_PREFIX + "handleModifyDepartureResult: " + endPoint);
        // The departure point is sent as a route-point update without an update type, unlike the
        // passenger destination path.
        mapRouter.updateRoutePoint(new RoutePointUpdate(endPoint));
    }

    /**
     * 处理地图推送消息
     *
     * @param intent 地图推送Intent
     */
    public void handleMapPushReq(Intent intent) {
        if (mapRouter == null) {
            return;
        }
        // The raw bytes from the "data" extra go to the router unchanged; getByteArrayExtra
        // returns null when the extra is absent.
        byte[] pushReq = intent.getByteArrayExtra("data");
        mapRouter.handlePushMessage(pushReq);
    }

    /**
     * An inner class that shadows the Android BroadcastReceiver name. It reaches the presenter's
     * router and handlers directly, so it only works while the presenter's fields are set.
     */
    public class BroadcastReceiver extends android.content.BroadcastReceiver {

        /**
         * Registers all seven actions under one filter; onReceive has no branch for any other
         * action.
         */
        public void register(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_order_status_changed");
            filter.addAction("action_order_finish_success");
            filter.addAction("action_map_push_req");
            filter.addAction("action_order_serving_activity_finished");
            filter.addAction("action_destination_modified_by_passenger");
            filter.addAction("action_departure_modified_by_passenger");
            filter.addAction("action_refresh_route_point_map");
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }

        public void unregister(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        /**
         * Null intents and empty actions are dropped. The refresh-route action is treated exactly
         * like a status change, and both finish actions share handleOrderFinish.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtil.isEmpty(action)) {
                return;
            }
            LogHolder.getLogger().info(LOG_PREFIX + "onReceive action: " + action);
            if ("action_order_serving_activity_finished".equals(action)
                    || "action_order_finish_success".equals(action)) {
                handleOrderFinish();
            } else if ("action_order_status_changed".equals(action)
                    || "action_refresh_route_point_map".equals(action)) {
                handleOrderStatusChanged();
            } else if ("action_destination_modified_by_passenger".equals(action)) { // 乘客修改目的地
                handleModifyDestinationResult(ModifyDestinationHelper.parseResult(intent), false);
            } else if ("action_map_push_req".equals(action)) { // 地图通用推送消息
                handleMapPushReq(intent);
            } else if("action_departure_modified_by_passenger".equals(action)){ // 乘客修改出发地
                handleModifyDepartureResult(ModifyDepartureHelper.parseResult(intent));
            }
        }

        /**
         * Acts only while navigating: navigation is stopped and the route is refreshed once
         * stopping completes. When not navigating, a finish broadcast does nothing.
         */
        public void handleOrderFinish() {
            if (mapRouter != null && mapRouter.isNavigating()) {
                mapRouter.stopNavigation(new StopNavigationCallback() {
                    @Override
                    public void onStopped() {
                        handleOrderStatusChanged();
                    }
                });
            }
        }

        /**
         * Stops any running navigation before rebuilding the route, so the new contract is started
         * only after the old navigation has reported onStopped.
         */
        public final void handleOrderStatusChanged() {
            if (mapRouter == null) {
                LogHolder.getLogger().info(LOG_PREFIX + "handleOrderStatusChanged-> presenter is null");
                return;
            }
            boolean navigating = mapRouter.isNavigating();
            LogHolder.getLogger().info(LOG_PREFIX + "handleOrderStatusChanged->" + navigating);
            if (navigating) {
                mapRouter.stopNavigation(new StopNavigationCallback() {
                    @Override
                    public void onStopped() {
                        refreshRoute();
                    }
                });
            } else {
                refreshRoute();
            }
        }
    }

    /**
     * Reads the order from OrderCache at call time, not from the broadcast, so the route always
     * follows the cached state. Statuses other than 1, 2 and 4 still update router parameters but
     * start no route.
     */
    public final void refreshRoute() {
        NOrderInfo nOrderInfo = OrderCache.getInstance().getCurrentOrder();
        if (nOrderInfo == null) {
            return;
        }
        initMapRouter(nOrderInfo);
        switch (nOrderInfo.getServingStatus()) {
            case 1:
                startPickupRoute(nOrderInfo);
                break;
            case 2:
                startWaitRoute(nOrderInfo);
                break;
            case 4:
                startSendoffRoute(nOrderInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Resends driver identity, order id, business type, order status, app version and order params
     * to the router on every refresh, so the router always carries the current order's values
     * before startRoute is called.
     */
    public void initMapRouter(@NonNull NOrderInfo orderInfo) {
        if (mapRouter == null || orderInfo == null) {
            LogHolder.getLogger().info(LOG_PREFIX + "BaseFlowMapPresenter->initMapRouter: order or map is null");
            return;
        }
        MapDriverInfo mapDriverInfo = new MapDriverInfo();
        mapDriverInfo.traverId = null;
        mapDriverInfo.driverId = AccountServiceProvider.getAccount().getId();
        mapDriverInfo.driverPhoneNumber = AccountServiceProvider.getAccount().getPhone();
        mapDriverInfo.driverTicket = AccountServiceProvider.getAccount().getTicket();
        mapRouter.setDriverInfo(mapDriverInfo);

        mapRouter.setOrderId(orderInfo.mOrderId);

        LogHolder.getLogger().info(LOG_PREFIX + "navigation biz type new " + BizTypeProvider.getBizType());
        mapRouter.setBizType(BizTypeProvider.getBizType());
        mapRouter.setOrderStatus(orderInfo.mStatus);
        mapRouter.setAppVersion(AppInfo.instance().getVersionName());

        // The passenger id is numeric on the order and converted to a string here for the router
        // params.
        MapOrderParams mapPushReq = new MapOrderParams();
        mapPushReq.setPassengerId(String.valueOf(orderInfo.passenger_id));
        mapPushReq.setOrderId(orderInfo.mOrderId);
        mapPushReq.setOrderType(orderInfo.getOrderType());
        mapRouter.setOrderParams(mapPushReq);
        mapRouter.setHHSfcType(orderInfo.hhSfcType);
        LogHolder.getLogger().info(LOG_PREFIX + "BaseFlowMapPresenter->initMapRouter:" + orderInfo.mOrderId + ", " + orderInfo.mStatus);
    }

    public void setNavCallback(INavCallback navCallback) {
        this.navCallback = navCallback;
    }

    public final MapOrderParams createRouteAdapter() {
        return null;
    }

    /**
     * Stops navigation with an empty callback, because nothing follows the stop during teardown.
     */
    public final void stopNavigationOnDestroy() {
        if (mapRouter == null) {
            return;
        }
        // Exceptions from the router are logged and swallowed, so a failed stop does not abort the
        // rest of onDestroy.
        try {
            if (mapRouter.isNavigating()) {
                mapRouter.stopNavigation(new StopNavigationCallback() {
                    @Override
                    public void onStopped() {}
                });
            }
        } catch (Exception e) {
            LogHolder.getLogger().error(LOG_PREFIX + "stopNavigationOnDestroy failed", e);
        }
    }

    public final void startPickupRoute(final NOrderInfo orderInfo) {
        if (mapRouter == null) {
            return;
        }
        mapRouter.startRoute(new PickupContract(orderInfo));
    }

    public final void startWaitRoute(NOrderInfo orderInfo) {
        if (mapRouter == null) {
            return;
        }
        mapRouter.startRoute(new WaitContract(orderInfo));
        scheduleLateBubble(orderInfo.lateControl);
    }

    /**
     * Computes waited and late seconds relative to the driver's arrival time and shows the bubble
     * one second later, but only when the serving order's mStatus is 2.
     */
    public final void scheduleLateBubble(final OrderLateControl lateControl) {
        if (lateControl == null) {
            return;
        }
        CommonNOrderInfo commonNOrderInfo;
        try {
            // A failure while fetching the serving order is printed and the bubble is skipped.
            commonNOrderInfo = OrderServingClient.getServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (commonNOrderInfo == null || commonNOrderInfo.mStatus != 2) {
            return;
        }
        final int lateTime = lateControl.pLateTime;
        final int waitTime = lateControl.currentTime;
        final int dArrivedTime = lateControl.dArrivedTime;
        // Example: dArrivedTime 420, currentTime 600 and pLateTime 720 give waitTimeInSec 180 and
        // lateTimeInSec 300. Either value being negative cancels the bubble.
        final int waitTimeInSec = waitTime - dArrivedTime;
        final int lateTimeInSec = lateTime - dArrivedTime;
        if (waitTimeInSec < 0 || lateTimeInSec < 0) {
            return;
        }
        // Removes an older pending task so that repeated wait-route starts post only one bubble.
        if (lateBubbleTask != null) {
            Schedulers.removeCallbacks(lateBubbleTask);
        }
        lateBubbleTask = new Runnable() {

            @Override
            public void run() {
                showWaitPassengerBubble(lateControl, waitTimeInSec, lateTimeInSec);
            }

        };
        // The task captures the seconds computed above, so the bubble shows values from scheduling
        // time, not from when it runs.
        Schedulers.postDelayed(lateBubbleTask, 1000L);
    }

    public final void startSendoffRoute(NOrderInfo nOrderInfo) {
        if (mapRouter == null) {
            return;
        }
        mapRouter.startRoute(createSendoffContract(nOrderInfo));
    }

    /**
     * Keeps a reference to the new contract in sendoffContract so handleModifyDestinationResult
     * can update its stopovers later.
     */
    public final SendoffContract createSendoffContract(NOrderInfo nOrderInfo) {
        sendoffContract = new SendoffContract(nOrderInfo);
        return sendoffContract;
    }

    /**
     * Keeps only non-null stopovers with status 0, in list order. Example: statuses 0, 1, 0 give
     * two pass points. The method returns null rather than an empty list when none qualify or the
     * order is null.
     */
    public final List<PassPoint> buildPassPoints(NOrderInfo orderInfo) {
        List<PassPoint> passList = null;
        if (orderInfo != null && !collection.CollectionUtil.isEmpty(orderInfo.stopoverPoints)) {
            for (StopoverPoint point : orderInfo.stopoverPoints) {
                if (point != null && point.status == 0) {
                    if(passList == null) {
                       passList = new ArrayList<PassPoint>();
                    }
                    passList.add(new PassPoint(point.name, point.poiId, "", new LatLng(point.lat, point.lng), point.stopId));
                }
            }
        }
        return passList;
    }

    // ---------------------- route contract ------------------------
    public class PickupContract implements PickupRouteContract {

        /**
         * Every route getter reads from this order, so the points reflect the order as it stood
         * when the contract was created or later changed.
         */
        public NOrderInfo order;

        public PickupContract(NOrderInfo orderInfo) {
            order = orderInfo;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order != null && order.mFromAddr != null) {
                LogHolder.getLogger().info(LOG_PREFIX + "路径刷新，起点名称：" + order.mFromAddr
                        + "，经度（lng）：" + order.mFromLng
                        + "，纬度(lat)：" + order.mFromLat);
            }
            return new RoutePoint(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr, order.mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order != null && order.mToAddr != null) {
                LogHolder.getLogger().info(LOG_PREFIX + "路径刷新，目的地名称：" + order.mToAddr
                        + "，经度（lng）：" + order.mToLng
                        + "，纬度(lat)：" + order.mToLat);
            }
            return new RoutePoint(new LatLng(order.mToLat, order.mToLng), order.mToAddr, order.mToPoiId);
        }

        @Override
        public MapOrderInfo getOrderInfo() {
            return buildOrderInfo(order);
        }

        @Override
        public MapOrderParams getOrderParams() {
            return createRouteAdapter();
        }

        @Override
        public List<PassPoint> getPassPoints() {
            return buildPassPoints(order);
        }

        @Override
        public void onSpeedInfoUpdate(NavSpeedInfo navSpeedInfo) {

        }

        @Override
        public String getExtraData() {
            return null;
        }

        /**
         * Pickup and sendoff contracts both forward navigation start and stop to navCallback; the
         * wait contract has no such hooks.
         */
        @Override
        public void onNavigationStart() {
            if (navCallback != null) {
                navCallback.onNavStart();
            }
        }

        @Override
        public void onNavigationStop() {
            if (navCallback != null) {
                navCallback.onNavStop();
            }
        }

        @Override
        public void onRoadNameChanged(String name) {

        }

        @Override
        public void onSpeak(String spkText) {
            // Passes navigation speech text straight to the TTS service with the fixed argument 2.
            TtsServiceProvider.getInstance().speak(spkText, 2);
        }

        @Override
        public void onEtaEdaUpdate(int eta, int eda) {

        }

        @Override
        public void onDistanceUpdate(int distance) {

        }

        @Override
        public void onCarPointUpdate(LatLng carPos, LatLng pointPos) {

        }

        @Override
        public void onVoiceTip(VoiceTip voiceTip) {
           // Voice tips are played by NaviVoicePlayUtils, separately from plain speech text.
           NaviVoicePlayUtils.play(voiceTip);
        }

        @Override
        public boolean isInterceptEnabled() {
            return false;
        }

        @Override
        public boolean isSilentMode() {
            return false;
        }
    }

    /**
     * The same start, end and pass points as pickup, but needShowRoute returns false, and it has
     * no navigation or speech callbacks.
     */
    public class WaitContract implements WaitRouteContract {

        public NOrderInfo order;

        public WaitContract(NOrderInfo orderInfo) {
            order = orderInfo;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order != null && order.mFromAddr != null) {
                LogHolder.getLogger().info(LOG_PREFIX + "路径刷新，起点名称：" + order.mFromAddr
                        + "，经度（lng）：" + order.mFromLng
                        + "，纬度(lat)：" + order.mFromLat);
            }
            return new RoutePoint(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr, order.mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order != null && order.mToAddr != null) {
                LogHolder.getLogger().info(LOG_PREFIX + "路径刷新，目的地名称：" + order.mToAddr
                        + "，经度（lng）：" + order.mToLng
                        + "，纬度(lat)：" + order.mToLat);
            }
            return new RoutePoint(new LatLng(order.mToLat, order.mToLng), order.mToAddr, order.mToPoiId);
        }

        @Override
        public MapOrderInfo getOrderInfo() {
            return buildOrderInfo(order);
        }

        @Override
        public MapOrderParams getOrderParams() {
            return createRouteAdapter();
        }

        @Override
        public List<PassPoint> getPassPoints() {
            return buildPassPoints(order);
        }

        /**
         * Returns false, so the router is told not to show a route during the wait stage.
         */
        @Override
        public boolean needShowRoute() {
            return false;
        }

        @Override
        public String getExtraData() {
            return null;
        }
    }

    /**
     * The sendoff stage also turns arrival at stopovers into local broadcasts and raises a
     * one-shot arrival reminder when distance or ETA falls below configured thresholds.
     */
    public class SendoffContract implements SendoffRouteContract {

        @NonNull
        public NOrderInfo order;
        /**
         * Both thresholds are read once in the constructor, so a change to the configuration takes
         * effect only for the next sendoff contract.
         */
        public final int arrivalDistanceThreshold;
        public final int arrivalEtaThreshold;

        public SendoffContract(@NonNull NOrderInfo orderInfo) {
            arrivalDistanceThreshold = ArrivalEndRemindControlApollo.INSTANCE.getDistanceThreshold();
            arrivalEtaThreshold = ArrivalEndRemindControlApollo.INSTANCE.getEtaThreshold();
            order = orderInfo;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order.mFromAddr != null) {
                LogHolder.getLogger().info(LOG_PREFIX + "路径刷新，起点名称：" + order.mFromAddr
                        + "，经度（lng）：" + order.mFromLng
                        + "，纬度(lat)：" + order.mFromLat);
            }
            return new RoutePoint(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr, order.mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order.mToAddr != null) {
                LogHolder.getLogger().info(LOG_PREFIX + "路径刷新，目的地名称：" + order.mToAddr
                        + "，经度（lng）：" + order.mToLng
                        + "，纬度(lat)：" + order.mToLat);
            }
            return new RoutePoint(new LatLng(order.mToLat, order.mToLng), order.mToAddr, order.mToPoiId);
        }

        @Override
        public MapOrderInfo getOrderInfo() {
            return buildOrderInfo(order);
        }

        @Override
        public MapOrderParams getOrderParams() {
            return createRouteAdapter();
        }

        @Override
        public List<PassPoint> getPassPoints() {
            return buildPassPoints(order);
        }

        @Override
        public String getExtraData() {
            return null;
        }

        /**
         * Broadcasts arrival at a stopover, with the pass point's pointPosition under the
         * stopover-id extra, so other components can react without a reference to this presenter.
         */
        @Override
        public void onArrivedPassPoint(PassPoint passWayPoint) {
            if(passWayPoint == null)  {
                LogHolder.getLogger().info(LOG_PREFIX + "arrivedPassPoint passWayPoint == null");
                return;
            }
            LogHolder.getLogger().info(LOG_PREFIX + "到达途经点：arrivedPassPoint -> " + (passWayPoint.pointLatLng != null ? passWayPoint.toString() : ""));
            Intent intent = new Intent("action_arrived_pass_point_40");
            intent.putExtra("order_stopover_point_id", passWayPoint.pointPosition);
            LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent);
        }

        @Override
        public void onArrivedPassPointFor200(PassPoint passWayPoint, boolean show) {
            if(passWayPoint == null) {
                LogHolder.getLogger().info(LOG_PREFIX + "arrivedPassPointFor200 passWayPoint == null");
                return;
            }
            LogHolder.getLogger().info(LOG_PREFIX + "途经点200米范围：arrivedPassPointFor200 -> " + (passWayPoint.pointLatLng != null ? passWayPoint.toString() : "") + "， show = " + show);
            // The 200 callback always logs but broadcasts only when show is true.
            if(!show) {
                return;
            }
            Intent intent = new Intent("action_arrived_pass_point_200");
            intent.putExtra("order_stopover_point_id", passWayPoint.pointPosition);
            LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent);
        }

        @Override
        public void onSpeedInfoUpdate(NavSpeedInfo navSpeedInfo) {

        }

        @Override
        public void onNavigationStart() {
            if (navCallback != null) {
                navCallback.onNavStart();
            }
        }

        @Override
        public void onNavigationStop() {
            if (navCallback != null) {
                navCallback.onNavStop();
            }
        }

        @Override
        public void onSpeak(String spkText) {
            TtsServiceProvider.getInstance().speak(spkText, 2);
        }

        @Override
        public void onEtaEdaUpdate(int eta, int eda) {
            checkEtaRemind(eta);
        }

        /**
         * A monitor is obtained for each distance update and started when obtain returns one; the
         * distance reminder check runs either way.
         */
        @Override
        public void onDistanceUpdate(int distance) {
            EndChargeDelayBehaviorMonitor monitor = EndChargeDelayBehaviorMonitor.obtain(order, distance);
            if (monitor != null) {
                monitor.start();
            }
            checkDistanceRemind(distance);
        }

        @Override
        public void onCarPointUpdate(LatLng carPos, LatLng pointPos) {

        }

        @Override
        public void onVoiceTip(VoiceTip voiceTip) {
            NaviVoicePlayUtils.play(voiceTip);
        }

        @Override
        public boolean isInterceptEnabled() {
            return false;
        }


        /**
         * Both bounds are strict. With a threshold of 500, distance 300 triggers the reminder,
         * while 0 and 500 do not.
         */
        public void checkDistanceRemind(int dist) {
            if (dist > 0 && dist < arrivalDistanceThreshold) {
                remindArrivalDestination();
            }
        }

        /**
         * Same strict range as the distance check, but against the remaining seconds and the ETA
         * threshold.
         */
        public void checkEtaRemind(int second) {
            if (second > 0 && second < arrivalEtaThreshold) {
                remindArrivalDestination();
            }
        }

        /**
         * 剩余距离小于or到达目的地时的提醒
         */
        public final void remindArrivalDestination() {
            // Rechecks the cached order instead of this contract's order, and reminds only when
            // its order status is 4.
            final NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
            if (orderInfo == null || orderInfo.getOrderStatus() != 4) {
                return;
            }
            // The stored flag makes the reminder one-shot. The first qualifying distance or ETA
            // update sends the broadcast and sets the flag, and while it stays true later calls
            // send nothing.
            final boolean isBroadcastTts = ServingPreference.getInstance().isBroadcastTts();
            if (!isBroadcastTts) {
                BroadcastUtil.sendLocalBroadcast("action_arrival_destination_remind");
                ServingPreference.getInstance().setBroadcastTts(true);
            }
        }

        /**
         * Replaces the list on the contract's order, and buildPassPoints reads that list on each
         * getPassPoints call.
         */
        public void setStopoverPoints(List<StopoverPoint> stopoverPoints) {
            order.stopoverPoints = stopoverPoints;
        }

    }

    /**
     * Receives start and stop events from the pickup and sendoff contracts; it is set through
     * setNavCallback and cleared in onDestroy.
     */
    public interface INavCallback {

        void onNavStart();

        void onNavStop();
    }

    /**
     * A null order yields a default MapOrderInfo. Otherwise only priceType 0 changes it, setting
     * price mode 2; any other priceType keeps the default mode.
     */
    public final MapOrderInfo buildOrderInfo(NOrderInfo order) {
        MapOrderInfo orderInfo = new MapOrderInfo();
        if (order == null) {
            return orderInfo;
        }
        if (order.priceType == 0) {
            orderInfo.setPriceMode(2);
        }
        return orderInfo;
    }

    /**
     * Runs on the delayed task. It returns quietly if the presenter was torn down in the meantime,
     * which the null checks on context and router detect.
     */
    public final void showWaitPassengerBubble(OrderLateControl info, int waitTime, int lateTime) {
        if (mContext == null || mapRouter == null) {
            return;
        }
        LogHolder.getLogger().info(LOG_PREFIX + "showWaitPassengerBubble info , " + info.toString());
        // Created with the presenter's context and router on first use, then reused for later
        // bubbles.
        if(waitBubble == null) {
            waitBubble = new io.HomeCompanyInfo(mContext, mapRouter);
        }
        String bubbleTitle = mContext.getString(R.string.hh_main_map_bubble_wait_time);
        // Picks the not-late hint while currentTime has not passed pLateTime and the late hint
        // after that. For example, 600 against 720 selects the not-late text.
        String bubbleContent = info.currentTime <= info.pLateTime ? info.psgNoLateText.timeHint : info.psgLateText.timeHint;
        // 等待时长加1秒后展示
        waitBubble.show(waitTime + 1, lateTime, bubbleTitle, bubbleContent);
    }
}
