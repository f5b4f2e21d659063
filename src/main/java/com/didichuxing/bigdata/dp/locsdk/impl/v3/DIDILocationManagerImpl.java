/*
 * Runs one process-wide location engine that callers reach through request, add and remove calls.
 * Each call is posted to ThreadDispatcher and applied on the main thread, where a listener and its
 * option are wrapped and then either handed to a running LocCenter or used to start one. Listeners
 * registered by key share a single internal listener and one shared option whose tag collects the
 * keys; a result reaches all of them and then the set is cleared. tryRecovery stops the center,
 * queues incoming wrappers while inRecovery is set, and replays them after a delay, possibly in
 * degrade mode. The flpStarted and navLocateStarted flags together decide when fused location may
 * be switched off.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ddtaxi.common.tracesdk.TraceSdkUtil;
import com.ddtaxi.common.tracesdk.TraceCallback;
import com.didi.flp.v3.FlpV3Manager;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDIScene;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;
import com.peltelin.driver.util.SystemInfoHookUtil;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import allscene.AllSceneHelper;
import appinfo.AppVersionHelper;
import locservice.LocServiceStarter;

/**
 * Creates and observes DIDILocation-update requests.
 */
public class DIDILocationManagerImpl implements IDIDILocationManager, AppStateMonitor.AppStateListener {

    public static boolean driftEnabled;
    /**
     * Elapsed-realtime milliseconds of the last real drift computation; starting at 0 means the
     * first call recomputes unless device uptime is still below the throttle interval.
     */
    public long lastDriftCheck = 0;
    /**
     * Cached result returned by isDriftAndLowConfidence between recomputations.
     */
    public boolean driftStatus = false;
    /**
     * setWorkMode's parameter shadows this field; the chosen mode is stored through Utils, not
     * here.
     */
    public final int workMode = 1;
    /**
     * Overwritten by setDeviceId.
     */
    public static String locTag = "test";
    /**
     * Wrappers collected by tryRecovery plus any requests that arrive while inRecovery is true;
     * read and modified only from main-thread code paths, with no locking.
     */
    public List<LocationListenerWrapper> pendingWrappers = new LinkedList<>();
    /**
     * stores global {@link DIDILocationManagerImpl} object.
     */
    public static volatile DIDILocationManagerImpl sInstance;

    /**
     * stores global application context object.
     */
    public static Context appContext;

    /**
     * Written by setMockLocationEnabled.
     */
    public static boolean mockLocationEnabled;

    public final Object lock = new Object();

    /**
     * Wall-clock milliseconds of the most recent startLocService call, shared across threads
     * through volatile.
     */
    public static volatile long lastStartTime;

    /**
     * True from startLocService until stopLocService or a DEGRADE recovery; setWorkMode,
     * setPreStartSwitch and setPermissionStrategy refuse changes while it is set.
     */
    public boolean running = false;

    /**
     * Makes LocServiceStarter.start run once per instance; stopLocService does not reset it.
     */
    public boolean serviceStarted = false;

    /**
     * Current engine, null whenever stopped; startLocService creates a fresh one on the next
     * request.
     */
    public LocCenter locCenter = null;

    /**
     * Callers registered via addListener; each internalListener delivery is forwarded to all of
     * them and then the set is cleared.
     */
    public HashSet<DIDILocationListener> listeners;

    public TraceCallback traceCallback = null;

    /**
     * The single listener that the center sees on behalf of every addListener caller.
     */
    public DIDILocationListener internalListener;

    /**
     * Shared option for internalListener; its tag is the running join of addListener keys.
     */
    public DIDILocationUpdateOption updateOption;

    /**
     * Lets only the first LocCenter built by this instance receive true.
     */
    public boolean isFirstCenter = true;

    /**
     * Set by updateLocation and cleared by stopLocation; while true, stopNavLocate leaves fused
     * location on.
     */
    public boolean flpStarted = false;

    /**
     * Set between startNavLocate and stopNavLocate; while true, stopLocation leaves fused location
     * on.
     */
    public boolean navLocateStarted = false;

    /**
     * Set when a DEGRADE recovery runs and passed to the next LocCenter; any other strategy clears
     * it.
     */
    public boolean inDegrade;

    /**
     * True from tryRecovery until its delayed runnable runs; meanwhile requests are queued and
     * removals act on the queue.
     */
    public boolean inRecovery;

    /**
     * get current app context.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * get singleton of {@link DIDILocationManagerImpl}.
     *
     * @param context global context object.
     */
    public static DIDILocationManagerImpl getInstance(Context context) {
        // A null context yields null and creates nothing.
        if (context == null) {
            return null;
        }
        // The application context is refreshed on every call, even when the instance already
        // exists.
        appContext = context.getApplicationContext();
        // Double-checked locking; sInstance is volatile so other threads see a fully constructed
        // object.
        if (sInstance == null) {
            synchronized (DIDILocationManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new DIDILocationManagerImpl(appContext);
                }
            }
        }
        return sInstance;
    }

    /**
     * constructor for manager.
     */
    public DIDILocationManagerImpl(@NonNull Context ctx) {
        appContext = ctx.getApplicationContext();
        LocCacheManager.getInstance().init(appContext);
        LogHelper.init(appContext);
        listeners = new HashSet<DIDILocationListener>();

        // After forwarding, resetState clears the set and unregisters this listener, so each
        // addListener registration gets one result and must register again for more.
        internalListener = new DIDILocationListener() {

            @Override
            public void onLocationError(int type, ErrInfo error) {
                notifyLocationError(type, error);
                resetState();
            }

            @Override
            public void onLocationChanged(DIDILocation info) {
                notifyLocationChanged(info);
                resetState();
            }

            @Override
            public void onStatusUpdate(String stausCode, int statusCodeint, String statusInfo) {
            }
        };

        // The shared option is configured once here; later only its tag changes.
        updateOption = createUpdateOption();
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setFlpEnabled(true);

        BizManager.getInstance().init(ctx);
        AppStateMonitor.getInstance().init(ctx);
        SystemUtil.init(ctx.getApplicationContext());
        // Registration routes foreground changes to onAppStateChanged.
        AppStateMonitor.getInstance().registerListener(this);
        DIDILocBusinessHelper.getInstance().init(ctx);
        DIDILocBusinessHelper.getInstance().start();
        FlpV3Manager.INSTANCE.init(ctx);
        log("DIDILocationManager single instance constructed!!");
    }

    /**
     * <pre>
     * this no longer used.
     * </pre>
     */
    @Deprecated
    @Override
    public void setAccessKey(String accessKey) {

    }

    @Override
    public void setWorkMode(int workMode) {
        // Ignored while running; only 0 and 1 are passed on, other values are dropped silently.
        if (running) { //不在service 运行中才有改的必要
            return;
        }
        if (workMode == 1 || workMode == 0) {
            Utils.setWorkMode(workMode);
        }

    }

    @Override
    public void setPreStartSwitch(boolean enable) {
        if (running) { //不在service 运行中才有改的必要
            return;
        }
        Utils.setPreStartSwitch(enable);
    }

    /*
     * 设置城市信息
     */
    @Override
    public void setCityCode(String cityCode) {
        TraceSdkUtil.setCity(appContext, cityCode);
    }

    @Override
    public void setScene(DIDIScene scene) {
        DIDISceneHelper.setScene(scene);
    }

    @Override
    public void setLocateMode(Config.LocateMode mode) {
        // Gated by a remote switch and written only on a real change; switching to SAVE_GPS_POWER
        // logs the caller's stack trace.
        if (ApolloProxy.getInstance().isLocateModeEnabled()) {
            if (Config.getLocateMode() != mode) {
                Config.setLocateMode(mode);
                if (mode == Config.LocateMode.SAVE_GPS_POWER) {
                    log("set save GPS mode:\n" + Log.getStackTraceString(new Exception()));
                }
            }
        }
    }

    @Override
    @Deprecated
    public void setExtraData(Object extra) {
    }

    /**
     * 设置日志输出
     */
    @Override
    @Deprecated
    public void setLogEnabled(boolean isEnable) {
    }


    /**
     * Gets version of SDK.
     *
     * @return -- version, {@link String} type object.
     */
    @Override
    public String getVersion() {
        // Returns a fixed string; the same text is repeated in startLocService's log line, so both
        // must change together.
        return "4.0.2.81-honghu";
    }

    /**
     * Gets build version of SDK.
     *
     * @return -- version, {@link String} type object.
     */
    @Override
    public String getBuildVersion() {
        return "202510291714";
    }

    /**
     * 获取状态位
     *
     * @return 1: SIM卡不可用, 2: 无定位权限
     */
    @Override
    public int getStatus() {
        // Builds a bitmask: 2 when the app lacks location permission, 1 when the SIM state is
        // unknown or absent. For example, no permission and no SIM give 2 | 1 = 3; both fine give
        // 0.
        TelephonyManager tm = (TelephonyManager) SystemInfoHookUtil.getSystemService2(appContext, Context.TELEPHONY_SERVICE);
        int nSimState = tm.getSimState();
        boolean isSimEnabled = (nSimState == TelephonyManager.SIM_STATE_UNKNOWN ||
                nSimState == TelephonyManager.SIM_STATE_ABSENT) ? false : true;
        return (Utils.hasAppPermission(appContext) ? 0 : 2) | (isSimEnabled ? 0 : 1);
    }

    @Override
    public boolean isDriftAndLowConfidence() {
        // Throttled: if the interval were 5000 ms and the last check ran at 10000, a call at 12000
        // returns the cached value and a call at 15000 recomputes.
        long now = SystemClock.elapsedRealtime();
        if (now - lastDriftCheck < ApolloProxy.getDriftIntervalMs()) {
            return driftStatus;
        }

        // With && short-circuiting, isLowConfidence is consulted only when a jammer is detected.
        driftStatus = isJammed() && isLowConfidence();
        log("isDriftAndLowConfidenceStatus=" + driftStatus);
        lastDriftCheck = now;
        return driftStatus;
    }

    @Override
    public boolean isJammed() {
        // Returns false before any context has been captured.
        if (appContext != null) {
            return FilterJammerLocationStrategyInterceptor.getInstance(appContext).isJammerDetected();
        }
        return false;
    }

    @Override
    public String getDebugInfo() {
        return "";
    }

    /**
     * request location update.
     *
     * @param listener -- listener to receive location info.
     * @param option   -- options set.
     * @return 0 -- location request success, otherwise is error.
     */
    @Override
    public int requestLocationUpdates(final DIDILocationListener listener,
                                      final DIDILocationUpdateOption option) {
        // Validation happens on the caller's thread; the actual request runs later on the
        // dispatcher, so a return of 0 means accepted, not applied.
        Utils.traceLog("locMagrImpl requestLocationUpdates, " + listener + ", " + option);
        if (listener == null || option == null) {
            return -1;
        }

        //默认打开flp
        if (!option.isFlpEnabled()) {
            // This mutates the caller's option object, forcing fused location on.
            option.setFlpEnabled(true);
        }

        //不支持时SUPER_HIGH_FREQUENCY降为HIGH_FREQUENCY
        if (option.getIntervalMode() == DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY &&
                !Utils.isSuperHighFreqSupported(appContext)) {
            // The downgrade to HIGH_FREQUENCY happens only when the device lacks super-high
            // support.
            option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        }

        // An empty tag is rejected with error 202, delivered through the dispatcher after this
        // method has already returned -1.
        if (TextUtils.isEmpty(option.getTag())) {
            ErrInfo err = new ErrInfo(202);
            err.setMessage("业务模块没有被授权。");
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(202, err);
                }
            });
            return -1;
        }

        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                requestUpdates(listener, option);
            }
        });

        return 0;
    }

    /**
     * Iterates a HashSet, so the order in which listeners are notified is unspecified.
     */
    public final void notifyLocationChanged(DIDILocation loc) {
        if (listeners != null) {
            for (DIDILocationListener wrapper : listeners) {
                wrapper.onLocationChanged(loc);
            }
        }
    }

    public final void notifyLocationError(int errCode, ErrInfo errInfo) {
        if (listeners != null) {
            for (DIDILocationListener wrapper : listeners) {
                wrapper.onLocationError(errCode, errInfo);
            }
        }
    }

    /**
     * Clearing the tag makes the next addListener start a new key chain; the removal of
     * internalListener is itself posted, so it runs after the current task.
     */
    public final void resetState() {
        listeners.clear();
        updateOption.setTag(null);
        removeListener(internalListener);
    }

    @MainThread
    public void tryRecovery(LocRecoveryManager.RecoveryStrategy strategy, String who, int rebootDelay) {
        log("LocManager::try2Recovery: " + strategy + ", refer:" + who);
        pendingWrappers.clear();
        pendingWrappers.addAll(collectListeners());
        inRecovery = true;
        // After rebootDelay ms, DEGRADE forces the stopped state and marks degrade; every queued
        // wrapper is then replayed with the strategy name as referrer, and since inRecovery is
        // already false, each one starts or joins a center.
        ThreadDispatcher.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                log("LocManager::" + strategy + ": do try2Recovery");
                inRecovery = false;
                if (strategy == LocRecoveryManager.RecoveryStrategy.DEGRADE) {
                    inDegrade = true;
                    running = false;
                    locCenter = null;
                } else {
                    inDegrade = false;
                }
                for (LocationListenerWrapper wrapper : pendingWrappers) {
                    requestUpdatesInternal(wrapper, strategy.name());
                }
            }
        }, rebootDelay);
    }

    /**
     * Posted to the dispatcher; the wrappers returned by collectListeners are discarded here, so
     * this only stops the service.
     */
    public void scheduleCollectListeners() {
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Removing all listeners also drops those added by addListener.
                if (running && locCenter != null) {
                    resetState();
                }
                collectListeners();
            }
        });
    }

    @MainThread
    public final List<LocationListenerWrapper> collectListeners() {
        List<LocationListenerWrapper> listeners = new ArrayList<>();

        if (!ThreadDispatcher.getInstance().isMainThread()) {
            return listeners;
        }
        if (running && locCenter != null) {
            listeners.addAll(locCenter.getWrappers());
            stopLocService();
        }
        return listeners;
    }

    /**
     * request location update, the returned result will support by callback
     * {@link DIDILocationListener}.
     *
     * @param listener -- listener callback object.
     * @param option   -- options set.
     */
    @MainThread
    public final void requestUpdates(@NonNull final DIDILocationListener listener,
                                     @NonNull final DIDILocationUpdateOption option) {
        // Each call creates a new wrapper even for a listener that is already registered.
        final LocationListenerWrapper requestUpdatesListenerWrapper
                = new LocationListenerWrapper(listener, option);
        requestUpdatesInternal(requestUpdatesListenerWrapper, "normal");
    }

    @MainThread
    public final void requestUpdatesInternal(@NonNull LocationListenerWrapper wrapper, String who) {
        // While recovering, the request is queued and will be replayed by tryRecovery's delayed
        // task.
        if (inRecovery) {
            pendingWrappers.add(wrapper);
            return;
        }
        Utils.traceLog("locMagrImpl requestLocationUpdatesInternal, refer: " + who + ", isRunning:" + running +
                ",mLocCenter: " + locCenter + ", listeners: " + wrapper.getListener() + ", " + wrapper.getOption());

        if (running && locCenter != null) {
            // A running center gives the new subscriber the stored last fix at once, but only if
            // valid and not older than the center's own last fix; e.g. center time 1000 and stored
            // 1200 delivers, stored 900 is skipped.
            DIDILocation loc = LocationStorage.getInstance().getLastLocation();
            if (loc != null && loc.isValid()) {
                if (locCenter.getLastLocationInfo() == null ||
                        locCenter.getLastLocationInfo().getTime() <= loc.getTimestamp()) {
                    //防止定位缓存策略取到历史点
                    wrapper.getListener().onLocationChanged(loc);
                }
            }

            locCenter.requestUpdates(wrapper);
        } else {
            // With no running center, this starts one with the wrapper as its first subscriber.
            startLocService(wrapper);
        }
    }


    /**
     * add listener to get location update.
     *
     * @param key -- key string for listener tracing.
     */
    @Override
    public int addListener(final DIDILocationListener listener, final String key) {
        if (listener == null) {
            return -1;
        }

        // Same rule as requestLocationUpdates: an empty key gets error 202 asynchronously and -1
        // immediately.
        if (TextUtils.isEmpty(key)) {
            ErrInfo err = new ErrInfo(202);
            err.setMessage("业务模块没有被授权。");
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(202, err);
                }
            });
            return -1;
        }

        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                addListenerInternal(listener, key);
            }
        });

        return 0;
    }

    @MainThread
    public final void addListenerInternal(DIDILocationListener listener, String key) {
        // Keys are joined with "|": adding "a" and then "b" gives the tag "a|b".
        listeners.add(listener);

        String oldKey = updateOption.getTag();
        if (!TextUtils.isEmpty(oldKey)) {
            oldKey = oldKey + "|" + key;
        } else {
            oldKey = key;
        }

        updateOption.setTag(oldKey);
        // Re-requests with the shared option each time, so the center receives the updated tag.
        requestUpdates(internalListener, updateOption);
    }

    /**
     * remove listener from listening location update.
     */
    @Override
    public int removeListener(final DIDILocationListener listener) {
        if (listener == null) {
            return -1;
        }

        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                removeListenerInternal(listener);
            }
        });

        return 0;
    }

    @MainThread
    public final void removeListenerInternal(DIDILocationListener listener) {
        // During recovery, only the first queued wrapper whose listener is the same object is
        // removed; breaking right away avoids modifying the list while iterating it.
        if (inRecovery) {
            for (LocationListenerWrapper wrapper : pendingWrappers) {
                if (wrapper.getListener() == listener) {
                    pendingWrappers.remove(wrapper);
                    break;
                }
            }
            return;
        }
        if (running && locCenter != null) {
            // internalListener stays registered while any addListener caller is still waiting.
            if (listener == internalListener && listeners.size() > 0) {
                //高频监听还存在 不结束执行
                return;
            }
            locCenter.removeWrapper(listener);
            // The service stops only when the center has no wrappers and no addListener callers
            // remain; when not running, nothing happens.
            if (locCenter.getListenerCount() == 0 && listeners.size() == 0) {
                stopLocService();
            }
        }
    }

    /**
     * 是否处于低置信度状态
     */
    @Override
    public boolean isLowConfidence() {
        return DIDILocationLowConfidenceHelper.getInstance().isLowConfidence();
    }

    /*
     * 最后一次点
     */
    @Override
    public DIDILocation getLastLocation() {
        return LocationStorage.getInstance().getLastLocation();
    }

    @Override
    public void setOrderId(String orderId) {
        // Forwards the order id to Utils.saveAppVersion.
        Utils.saveAppVersion(appContext, orderId);
    }

    @Override
    @Deprecated
    public void setApolloConfig(String config) {
        ApolloProxy.getInstance().setApolloConfig(config);
    }

    /**
     * 设置 是否mock location
     *
     * @param enable 是否开启
     */
    @Override
    public void setMockLocationEnabled(boolean enable) {
        mockLocationEnabled = enable;
        if (enable) {
            log("enable mock location:\n" + Log.getStackTraceString(new Exception()));
        }
    }

    /**
     * 是否在运行
     *
     * @return 运行返回true；停止返回false
     */
    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void stopLocation() {
        // Acts only in all-scene mode; fused location is turned off only when navigation is not
        // also using it.
        if (!AllSceneHelper.isAllScene()) {
            log("LocManager::stopFlp,no all scene");
            return;
        }
        flpStarted = false;
        if (!navLocateStarted) {
            log("LocManager::stopFlp");
            setUseFlp(false);
            traceEvent("全场景结束\n关闭融合定位");
        } else {
            log("LocManager::stopFlp,but isStartNavLocateForFlp true");
            traceEvent("全场景结束\n不关闭融合定位");
        }
    }

    @Override
    public void setPermissionStrategy(Config.LocatePermissonStrategy strategy) {
        log("setLocatePermissonStrategy strategy=" + strategy + " isRunning=" + running);
        // Ignored while running or when strategy is null.
        if (running || strategy == null) {
            return;
        }
        Config.sPermissionStrategy = strategy;
    }

    @Override
    public void setPermissionSwitch(boolean open) {
        Utils.setPermissionSwitch(open);
    }

    @Override
    public void reportPoiSelection(String orderId, RpcPoiBaseInfo start, RpcPoiBaseInfo realStart, List<RpcPoiBaseInfo> pas) {
        LocationStorage.getInstance().savePoiSelection(orderId, start, realStart, pas);
    }

    /**
     * 是否精准定位
     */
    @Override
    public boolean isHighAccuracyMode() {

        boolean isHighAccuracy = false;
        // Requires app permission; switch states 2 and 3 count as high accuracy.
        if (Utils.hasAppPermission(getContext())) {
            int sw = Utils.getPermissionSwitchState(getContext());
            if (sw == 3 || sw == 2) {
                isHighAccuracy = true;
            }
        }
        return isHighAccuracy;
    }

    @Override
    public void setDeviceId(String id) {
        locTag = id;
    }

    /**
     * 是否拥有系统级权限
     */
    @Override
    public boolean hasSystemPermission() {
        return Utils.hasSystemPermission(appContext);
    }

    @Override
    public boolean isInitialized() {
        boolean isOk = false;
        // Requires app permission; switch states 1 and 3 count, so state 3 satisfies this,
        // isHighAccuracyMode and isPermissionGranted alike.
        if (Utils.hasAppPermission(getContext())) {
            int sw = Utils.getPermissionSwitchState(getContext());
            if (sw == 3 || sw == 1) {
                isOk = true;
            }
        }
        return isOk;
    }

    @Override
    public boolean isPermissionGranted() {
        // Only switch state 3 counts here.
        return Utils.hasAppPermission(getContext()) && Utils.getPermissionSwitchState(getContext()) == 3;
    }

    /**
     * Synchronized because it is reached from the main thread and from recovery replays; it always
     * returns 0.
     */
    public final synchronized int startLocService(LocationListenerWrapper wrapper) {
        lastStartTime = System.currentTimeMillis();
        // Re-initialised on every start because stopLocService stops LogHelper.
        LogHelper.init(appContext);
        if (!serviceStarted) {
            LocServiceStarter.getInstance().start(appContext);
            serviceStarted = true;
        }
        log("LocManager # startLocService called, locListener hash "
                + wrapper.hashCode() + ", mIsInDegrade:" + inDegrade);

        log("SDK VER : 4.0.2.81-honghu, BUILD : 202510291714, mIsInDegrade:" + inDegrade
                + ", app_version_code:" + AppVersionHelper.getAppVersionCode(appContext));

        // The center is created lazily and reused for later wrappers until stopLocService clears
        // it.
        if (locCenter == null) {
            locCenter = new LocCenter(appContext, isFirstCenter, inDegrade);
            isFirstCenter = false;
        }
        locCenter.addWrapper(wrapper);
        running = true;
        log("-startLocService- : success!");
        return 0;
    }

    public final void stopLocService() {
        // Returns early when already fully stopped, so repeated stops are harmless.
        if (!running && locCenter == null) {
            return;
        }
        if (locCenter != null) {
            locCenter.stop();
        }
        locCenter = null;
        // The business helper and logging are torn down together with the center.
        DIDILocBusinessHelper.getInstance().destroy();
        LogHelper.stop();
        running = false;
    }

    /**
     * 创建更新选项
     */
    @Override
    public DIDILocationUpdateOption createUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    @Override
    public String getCenterTag() {
        return locCenter != null ? locCenter.getTag() : "";
    }

    @Override
    public int getPermissionFlags() {
        // Sets 256 when network location is off and 512 when the fine-location check returns
        // nonzero; both give 768.
        int sensorFlag = SensorMonitor.getInstance(appContext).isNetworkEnabled() ? 0 : 256;
        sensorFlag |= Utils.checkPermission(appContext, "android.permission.ACCESS_FINE_LOCATION") != 0 ? 512 : 0;
        return sensorFlag;
    }

    @Override
    public int getStatusFlags() {
        // Sets 16 when GPS is off and 32 when app permission is missing, and adds 64 when system
        // permission is held; GPS off plus system permission gives 80.
        int sensorFlag = SensorMonitor.getInstance(appContext).isGpsEnabled() ? 0 : 16;
        sensorFlag |= Utils.hasAppPermission(appContext) ? 0 : 32;
        sensorFlag |= Utils.hasSystemPermission(appContext) ? 64 : 0;
        return sensorFlag;
    }

    @Override
    public void setGpsEnabled(boolean enable) {
        log("enableLocDrift: " + enable);
        // Stores the value in the static driftEnabled flag.
        driftEnabled = enable;
    }

    @Override
    public synchronized int startNavLocate(DIDILocationListener mNaviLocListener, final String serviceName) {
        // An empty service name returns -1 before any state is touched.
        if (TextUtils.isEmpty(serviceName)) {
            return -1;
        }
        log("LocManager::startNavLocate");
        // Kept in Config so stopNavLocate can remove the same listener later.
        Config.mNaviLocListener = mNaviLocListener;
        DIDIGpsStuckStatHelper.getInstance().start();
        // These state changes happen before requestLocationUpdates, so a null listener still
        // leaves nav marked started and fused location on while -1 is returned.
        navLocateStarted = true;
        setUseFlp(true);
        traceEvent("开启导航\n开启融合定位");
        DIDILocationUpdateOption option = createUpdateOption();
        option.setTag(serviceName);
        option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        option.setFlpEnabled(true);
        return requestLocationUpdates(mNaviLocListener, option);
    }

    @Override
    public synchronized void stopNavLocate() {
        log("LocManager::stopNavLocate");
        DIDIGpsStuckStatHelper.getInstance().stop();
        navLocateStarted = false;
        // Fused location stays on if all-scene updateLocation still wants it.
        if (!flpStarted) {
            setUseFlp(false);
        } else {
            log("LocManager::stopNavLocate::isStartFlp is true");
        }
        // Removal is posted, so the listener may still receive callbacks already queued.
        removeListener(Config.mNaviLocListener);
        Config.mNaviLocListener = null;

        if (AllSceneHelper.isAllScene()) {
            FLPManager.getInstance().setMode(1);
        }

        // peekInstance avoids creating the dispatcher; the end report is posted only if one exists
        // and is started.
        if (ThreadDispatcher.peekInstance() != null && ThreadDispatcher.peekInstance().isStarted()) {
            ThreadDispatcher.peekInstance().post(new Runnable() {
                @Override
                public void run() {
                    LocOutToNavOmegaUtils.reportEnd();
                    LocOutToNavOmegaUtils.flush();
                }
            });
        }
    }

    @Override
    public void updateLocation() {
        // Acts only in all-scene mode; marks flpStarted so stopNavLocate will not turn fused
        // location off.
        if (!AllSceneHelper.isAllScene()) {
            log("LocManager::startFlp,no all scene");
            return;
        }
        log("LocManager::startFlp");
        flpStarted = true;
        setUseFlp(true);
        traceEvent("全场景开启融合定位");
    }

    public final void setUseFlp(boolean useFlp) {
        log("set useFlp:" + useFlp);
        // Gated by a remote switch; when it is off, only the log line runs, while callers' flags
        // still change.
        if (ApolloProxy.getInstance().isUseFlpEnabled()) {
            if (Config.getUseFlp() != useFlp) {
                Config.setUseFlp(useFlp);
            }
        }
    }

    @Override
    public int getFlpDelayTime() {
        // Outside all-scene mode the delay is 0.
        if (!AllSceneHelper.isAllScene()) {
            log("LocManager::getFlpAllSceneDelayTime,no all scene");
            return 0;
        }
        int delayTime = AllSceneHelper.getDelayTime();
        log("LocManager::getFlpAllSceneDelayTime::delayTime" + delayTime);
        return delayTime;
    }

    @Override
    @Nullable
    public Location getCachedLocation(@NonNull String coordType) {
        // Looks up the cached fix for the requested coordinate type; may return null.
        return LocationStorage.getInstance().getLocation(coordType);
    }

    @Override
    public void setLogFile(File file) {
        LogHelper.setLogFile(file);
    }

    public final void traceEvent(String message) {
    }

    @Override
    public void onAppStateChanged(AppStateMonitor.AppState appState) {
        // Permission state is refreshed only on returning to the foreground; other states are
        // ignored.
        if (AppStateMonitor.AppState.FOREGROUND == appState) {
            Utils.refreshPermissionState();
            log("onAppStateChanged to FOREGROUND, isLocationPermissionGranted:" + Utils.hasAppPermission(appContext));
        }
    }

    @Override
    public void setReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String key) {
        LocationStorage.getInstance().saveReverseGeo(result, key);
    }

    @Nullable
    @Override
    public ReverseGeoResult getLastReverseGeo() {
        return LocationStorage.getInstance().getLastReverseGeo();
    }

    public final void log(String msg) {
        // Every message goes to both the log file helper and the trace log.
        LogHelper.log(msg);
        Utils.traceLog(msg);
    }

}
