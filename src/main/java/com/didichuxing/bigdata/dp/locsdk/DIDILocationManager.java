/*
 * Exposes the location SDK through one process-wide facade that forwards the IDIDILocationManager
 * calls to a delegate obtained from DIDILocationManagerImpl.getInstance. getInstance creates the
 * facade once and, on every call, resolves the static delegate again from the application context.
 * getInstance must have run before any forwarding method is used, since until then the delegate
 * field is null. A few calls write a log line before forwarding. setCollectEnabled does not touch
 * the delegate; it switches the trace and collect modules directly.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ddtaxi.common.tracesdk.TraceCallback;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

import collect.CollectManager;

public class DIDILocationManager implements IDIDILocationManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before the constructor has finished.
     */
    public static volatile DIDILocationManager instance;
    /**
     * Replaced on every getInstance call through initDelegate; null until the first one.
     */
    public static IDIDILocationManager delegate;

    private DIDILocationManager() {
    }

    public static DIDILocationManager getInstance(Context context) {
        // A null context yields null rather than an exception, so callers must check the result.
        if (context == null) {
            LogHelper.log("DIDILocationManager getInstance => The context cannot be null");
            return null;
        }
        if (instance == null) {
            synchronized (DIDILocationManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new DIDILocationManager();
                }
            }
        }
        // Runs on every call, not only when the facade is first created, and always passes the
        // application context rather than the caller's; whether a new delegate results depends on
        // DIDILocationManagerImpl.getInstance.
        initDelegate(context.getApplicationContext());
        return instance;
    }

    /**
     * Static and only toggles LogHelper, unlike the instance setLogEnabled, which logs and also
     * forwards to the delegate.
     */
    public static void setLogEnabled2(boolean enabled) {
        LogHelper.setLogEnabled(enabled);
    }

    private void removeAllListeners() {
        // The stack trace of a new Throwable records who asked for the removal.
        LogHelper.write("DIDILocationManager removeAllListeners trace=" + Log.getStackTraceString(new Throwable()));
        IDIDILocationManager delegate =  DIDILocationManager.getDelegate();
        // Only a DIDILocationManagerImpl delegate is asked to schedule collecting its listeners;
        // any other delegate type is left as it is.
        if (delegate instanceof DIDILocationManagerImpl) {
            DIDILocationManagerImpl impl = (DIDILocationManagerImpl) delegate;
            impl.scheduleCollectListeners();
        }
    }

    /**
     * Synchronized on the class, as initDelegate is, so a read never overlaps a replacement made
     * through these two methods.
     */
    public static synchronized IDIDILocationManager getDelegate() {
        return delegate;
    }

    public static synchronized void initDelegate(@NonNull Context context) {
        delegate = DIDILocationManagerImpl.getInstance(context);
    }

    @Override
    public String getVersion() {
        // Like every forwarding method below, this dereferences getDelegate() without a null check
        // and relies on getInstance having run first.
        return getDelegate().getVersion();
    }

    @Override
    @Deprecated
    public void setExtraData(Object obj) {
        getDelegate().setExtraData(obj);
    }

    @Override
    public int removeLocationListener(DIDILocationListener listener) {
        return getDelegate().removeLocationListener(listener);
    }

    @Override
    public boolean isForeground() {
        return getDelegate().isForeground();
    }

    @Override
    public void reportPoiSelection(String sceneCode, RpcPoiBaseInfo start_poi, RpcPoiBaseInfo end_poi, List<RpcPoiBaseInfo> route_poi_list) {
        getDelegate().reportPoiSelection(sceneCode, start_poi, end_poi, route_poi_list);
    }

    @Override
    public void setOrderId(String localSessionId) {
        getDelegate().setOrderId(localSessionId);
    }

    @Override
    public void setLogEnabled(boolean enabled) {
        LogHelper.log("set use flp:" + enabled);
        getDelegate().setLogEnabled(enabled);
    }

    @Override
    @Deprecated
    public void setScene(DIDIScene scene) {
        getDelegate().setScene(scene);
    }

    @Override
    public boolean isLocating() {
        return getDelegate().isLocating();
    }

    @Override
    public String getClientId() {
        return getDelegate().getClientId();
    }

    @Override
    public void setLocateMode(Config.LocateMode locateMode) {
        LogHelper.log("setLocateMode mode=" + locateMode);
        getDelegate().setLocateMode(locateMode);
    }

    @Override
    public DIDILocation getLocation() {
        return getDelegate().getLocation();
    }

    /**
     * @param provider 定位提供者
     */
    @Nullable
    @Override
    public Location getLastKnownLocation(@NonNull String provider) {
        return getDelegate().getLastKnownLocation(provider);
    }

    @Override
    public int startNavLocate(DIDILocationListener listener, String sessionId) {
        // The delegate's error code is logged and then returned unchanged.
        int errorCode = getDelegate().startNavLocate(listener, sessionId);
        LogHelper.write("startNavLocate errCode=" + errorCode);
        return errorCode;
    }

    @Override
    public void stopNavLocate() {
        getDelegate().stopNavLocate();
    }

    @Override
    public void setCacheEnabled(boolean enabled) {
        getDelegate().setCacheEnabled(enabled);
    }

    @Override
    public boolean isInitialized() {
        return getDelegate().isInitialized();
    }

    @Override
    public String getSessionId() {
        return getDelegate().getSessionId();
    }

    @Override
    public void setSessionId(String sessionId) {
        getDelegate().setSessionId(sessionId);
    }

    @Override
    public int startLocation(DIDILocationListener listener, DIDILocationUpdateOption option) {
        return getDelegate().startLocation(listener, option);
    }

    @Override
    public int getStatus() {
        return getDelegate().getStatus();
    }

    @Override
    public void stopLocation() {
        getDelegate().stopLocation();
    }

    @Override
    public void setLogDir(File file) {
        getDelegate().setLogDir(file);
    }

    @Override
    public void setLogLevel(int level) {
        getDelegate().setLogLevel(level);
    }

    @Override
    public boolean isCollecting() {
        return getDelegate().isCollecting();
    }

    /**
     * @param listener  location callback
     * @param sessionId session id
     */
    @Override
    public int startLocate(DIDILocationListener listener, String sessionId) {
        return getDelegate().startLocate(listener, sessionId);
    }

    @Override
    public int getLocateState() {
        return getDelegate().getLocateState();
    }

    @Override
    public void setCityCode(String currentCityCode) {
        getDelegate().setCityCode(currentCityCode);
    }

    @Override
    public void setRecordEnabled(boolean enabled) {
        getDelegate().setRecordEnabled(enabled);
    }

    @Override
    public boolean isPermissionGranted() {
        return getDelegate().isPermissionGranted();
    }

    @Override
    public void setDeviceId(String deviceId) {
        getDelegate().setDeviceId(deviceId);
    }

    @Override
    public String getSdkInfo() {
        return getDelegate().getSdkInfo();
    }

    @Override
    public DIDILocationUpdateOption getUpdateOption() {
        return getDelegate().getUpdateOption();
    }

    @Override
    public boolean isWorking() {
        return getDelegate().isWorking();
    }

    @Override
    public void release() {
        getDelegate().release();
    }

    @Override
    public boolean isStarted() {
        return getDelegate().isStarted();
    }

    @Override
    public void setReverseGeoResult(@NonNull ReverseGeoResult reverseGeoResult, @NonNull String info) {
        getDelegate().setReverseGeoResult(reverseGeoResult, info);
    }

    @Override
    public void setWifiScanEnabled(boolean enabled) {
        LogHelper.log("setOnlyOSLocationAbroad " + enabled);
        getDelegate().setWifiScanEnabled(enabled);
    }

    @Override
    public int getErrorCode() {
        return getDelegate().getErrorCode();
    }

    @Override
    public void setGpsEnabled(boolean enabled) {
        getDelegate().setGpsEnabled(enabled);
    }

    /**
     * 同时设置轨迹模块和采集模块的开关
     */
    public void setCollectEnabled(boolean enabled, Context context) {
        TraceCallback.getInstance(context).setEnabled(enabled);
        // CollectManager gets the context before its flag is set, and this init runs on every
        // call, whether enabling or disabling.
        CollectManager.getInstance().init(context);
        CollectManager.getInstance().setEnabled(enabled);
    }

    @Override
    public void setAccessKey(String accessKey) {
        getDelegate().setAccessKey(accessKey);
    }

    @Override
    public int getLocateCount() {
        return getDelegate().getLocateCount();
    }

    @Override
    public void updateLocation() {
        getDelegate().updateLocation();
    }

    @Override
    public void setLocatePermissonStrategy(Config.LocatePermissonStrategy strategy) {
        LogHelper.log("setLocatePermissonStrategy strategy=" + strategy);
        getDelegate().setLocatePermissonStrategy(strategy);
    }

    @Nullable
    @Override
    public ReverseGeoResult getReverseGeoResult() {
        return getDelegate().getReverseGeoResult();
    }

    @Override
    public boolean isRunning() {
        return getDelegate().isRunning();
    }
}
