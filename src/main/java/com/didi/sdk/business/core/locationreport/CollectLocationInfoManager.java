/*
 * Keeps a process-wide timer that, on each tick, snapshots the current order, GPS source, business
 * status and online/serving state and sends it for upload. Status changes from updateStatus or
 * resetServingStatus choose an interval and go through applyStatus, which restarts the timer only
 * when the interval changed or no timer is running. A location listener restarts the timer once no
 * upload has been recorded for two minutes. The same instance also owns the order-filter listeners
 * loaded through SpiLoader.
 */
package com.didi.sdk.business.core.locationreport;

import android.os.Bundle;

import com.didi.sdk.business.api.BusinessInfoService;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LocationTypes;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;
import com.didi.sdk.foundation.protobuf.GPSSource;

import dh.ServingManager;
import servingdata.ServingData;
import ue.CountDownTimer;

/**
 * 采集上传位置相关信息的管理类
 * 1.可通过updateStatus 来更新状态
 * 2.可通过updateOrder来更新订单
 */
public final class CollectLocationInfoManager {

    public static final String TAG = "CollectLocationInfoManager -> ";
    public static final int DEFAULT_INTERVAL_MS = 3 * 1000;
    public static final int UPLOAD_TIMEOUT_MS = 120 * 1000;
    /**
     * Set only by updateLastUploadTime; until that is called it stays 0, so the location listener
     * treats every update as past the timeout.
     */
    public long lastUploadTime;
    public int uploadInterval = DEFAULT_INTERVAL_MS;

    /**
     * Interval of the last timer started through applyStatus. Before any timer exists the check in
     * applyStatus fails anyway, so the first call always starts one.
     */
    public long lastInterval = 0;

    public static final int STATUS_ON = 9999;
    public static final int STATUS_ORDER_SERVING = 1;
    public static final int STATUS_OFF = 10000;
    /**
     * Static and shared; a status of 0 never overwrites it.
     */
    public static int lastStatus = -1;
    public TimeCounter timer;
    public FilterOrderI currentOrder;
    public final FilterOrderManager filterOrderManager = new FilterOrderManager();

    /**
     * The instance is created when SingletonHolder is first initialised, so the constructor and
     * its registrations run once per class loader.
     */
    public static final CollectLocationInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        public static final CollectLocationInfoManager INSTANCE = new CollectLocationInfoManager();

        private SingletonHolder() {
        }

        public static CollectLocationInfoManager getInstance() {
            return INSTANCE;
        }
    }

    public final int getGpsSource() {
        LocationTypes.DriverLocation location = LocationService.getInstance().getLocation();
        // A missing location counts as network-sourced.
        if (location != null && location.isGps()) {
            return GPSSource.GPSSourceFromGPSModel.getValue();
        } else {
            return GPSSource.GPSSourceFromNetwork.getValue();
        }
    }

    /**
     * 开启上传
     */
    public void startUpload() {
        // Always replaces the timer and leaves lastInterval alone, so a later applyStatus with the
        // same interval and a running timer is skipped.
        uploadInterval = DEFAULT_INTERVAL_MS;
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "开始上报坐标流~startUpload，上报间隔：" + uploadInterval + "毫秒");
        startCountDown(uploadInterval);
    }

    /**
     * 根据业务状态获取协议字段
     */
    public final int getBizStatus() {
        // 出收活状态
        boolean isOnline = OnlineStateBusinessService.getInstance().isOnline();
        // Offline takes priority over any held order. An order with none of the checked flags
        // falls through to idle (2).
        if (!isOnline) {
            return 1;
        }
        if (currentOrder != null) {
            if (currentOrder.isAccepted() || currentOrder.isPickingUp()) {
                return 3;//已接单
            } else if (currentOrder.isArrived()) {
                return 4;//已到达
            } else if (currentOrder.isServing()) {
                return 5;//开始服务
            }
        }
        return 2; // 空闲
    }

    /**
     * 根据出收车状态重置上报时间间隔
     */
    public void resetServingStatus() {
        // 出收活状态
        boolean isOnline = OnlineStateBusinessService.getInstance().isOnline();

        if (isOnline) {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "根据出收车状态（已出车）重置坐标流上报间隔~resetFinishServingStatus");
            updateStatus(STATUS_ON);
        } else {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "根据出收车状态（已收车）重置坐标流上报间隔~resetFinishServingStatus");
            updateStatus(STATUS_OFF);
        }
    }

    /**
     * 更新上次上报时间
     */
    public void updateLastUploadTime(){
        // A zero interval is set back to the 3-second default here.
        if (uploadInterval == 0){
            uploadInterval = DEFAULT_INTERVAL_MS;
        }
        lastUploadTime = System.currentTimeMillis();
    }

    /**
     * 更新订单领域模型信息
     *
     * @param order resource {@link FilterOrderI}
     */
    public void updateOrder(FilterOrderI order) {
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "更新坐标流中订单信息：" + order);
        currentOrder = order;
    }

    public final void registerFilterListeners() {
        for (FilterListener listener : spi.SpiLoader.load(FilterListener.class)) {
            filterOrderManager.addListener(listener);
        }
    }

    public void updateStatus(int status) {
        if (status != 0) {
            lastStatus = status;
        }
        if (status == STATUS_ON) {
            uploadInterval = DEFAULT_INTERVAL_MS;
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "根据业务状态（" + status + ": 出车状态）更新坐标流上报间隔：" + uploadInterval + "毫秒");
        } else if (status == STATUS_OFF) {
            // When offline but serving data is still present, uploadInterval keeps its previous
            // value.
            ServingData servingData = ServingManager.getInstance().getController().getServingData();
            if (servingData == null) {
                uploadInterval = DEFAULT_INTERVAL_MS;
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "根据业务状态（" + status + ": 收车状态且未服务）更新坐标流上报间隔：" + uploadInterval + "毫秒");
            }
        } else if (status == STATUS_ORDER_SERVING) {
            uploadInterval = DEFAULT_INTERVAL_MS;
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "根据业务状态（" + status + ": 服务中）更新坐标流上报间隔：" + uploadInterval + "毫秒");
        }
        // 通过状态更新定时上报时间
        applyStatus(status, uploadInterval);
    }

    public FilterOrderManager getFilterOrderManager() {
        return filterOrderManager;
    }

    public final void applyStatus(int serverStatus, long interval) {
        // Skipping here leaves a running timer untouched, so repeated status updates with the same
        // interval do not push back the next tick; serverStatus plays no part in this decision.
        if (lastInterval == interval && timer != null && timer.isRunning()) {
            return;
        }
        startCountDown(interval);
        lastInterval = interval;
    }

    /**
     * 位置回调：距上次上报超过超时时间时重启上报计时
     */
    public final LocationTypes.LocationListener locationListener = new LocationTypes.LocationListenerAdapter() {

        @Override
        public void onLocationChanged(LocationTypes.DriverLocation location) {
            // Example: a last upload 150000 ms ago exceeds 120000, so the timer restarts with the
            // current interval; one 60000 ms ago changes nothing.
            long differ = System.currentTimeMillis() - getLastUploadTime();
            if (differ > UPLOAD_TIMEOUT_MS) {
                restartCountDownFor(getUploadInterval());
            }
        }
    };

    /**
     * Subscribes to location updates and loads the filter listeners before any caller can get the
     * instance.
     */
    private CollectLocationInfoManager() {
        LocationService.getInstance().addLocationListener(locationListener);
        registerFilterListeners();
    }

    private long getLastUploadTime() {
        return lastUploadTime;
    }

    private int getUploadInterval() {
        return uploadInterval;
    }

    public void sendNotifyUpload() {
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "触发坐标流上报~doSendNotifyUpload");

        Bundle params = new Bundle();
        // The snapshot is built at send time, so it reflects whatever updateOrder and the online
        // and serving state hold at that moment.
        params.putSerializable("param_collect_info", buildCollectInfo());
        UploadServiceController.sendUploadAction("HH_ACTION_UPLOAD_COLLECT_INFO", params);
    }

    public void instantUpload() {
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "触发坐标流立即上报~instantUpload，并重置上报间隔为：" + uploadInterval + "毫秒");
        // Restarts the countdown instead of sending directly, so the upload comes from the new
        // timer's tick.
        restartCountDownFor(uploadInterval);
    }

    /**
     * 按固定的上报频率，主动上报可用数据
     */
    public final void restartCountDownFor(long millisecond) {
        startCountDown(millisecond);
    }

    /**
     * Cancels the previous timer first so it does not keep ticking next to the new one.
     * Long.MAX_VALUE is passed as the total span and millisecond as the tick interval.
     */
    public final void startCountDown(long millisecond) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new TimeCounter(Long.MAX_VALUE, millisecond);
        timer.start();
    }

    /**
     * An inner class, so each tick calls this manager's sendNotifyUpload; onFinish does nothing.
     */
    public class TimeCounter extends CountDownTimer {

        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendNotifyUpload();
        }
    }

    /**
     * 查询领域模型相关信息
     */
    public final CollectInfo buildCollectInfo() {
        CollectInfo collectInfo = new CollectInfo();
        collectInfo.mOrder = currentOrder;
        collectInfo.gpsSource = getGpsSource();
        collectInfo.bizStatus = getBizStatus();
        collectInfo.state = getState();
        collectInfo.carLevel = BusinessInfoService.getInstance().getBusinessId();
        return collectInfo;
    }

    /**
     * Offline maps to STATUS_OFF whether or not serving data exists; online maps to
     * STATUS_ORDER_SERVING with serving data and STATUS_ON without it.
     */
    public final int getState() {
        ServingData servingData = ServingManager.getInstance().getController().getServingData();
        boolean isOnline = OnlineStateBusinessService.getInstance().isOnline();
        if (servingData == null) {// 无服务
            if (isOnline) {// 出车
                return STATUS_ON;
            } else {
                return STATUS_OFF;
            }
        } else { // 有服务中的订单
            if (isOnline) {// 出车
                return STATUS_ORDER_SERVING;
            } else {
                return STATUS_OFF;
            }
        }
    }

}
