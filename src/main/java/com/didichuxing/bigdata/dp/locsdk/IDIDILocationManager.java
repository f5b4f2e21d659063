/*
 * Declares everything a location client can call: setters that configure the SDK, queries of its
 * state and fixes, and listener registration. Most calls are abstract. The defaults do one of four
 * things: forward to a partner name, derive a value from another call, read a process-wide
 * singleton, or answer a neutral value. An implementation is complete once it supplies the
 * abstract calls and one name of each forwarding pair.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.mapbizinterface.common.AppStateMonitor;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

import collect.CollectManager;

/**
 * The location SDK, implemented by the engine (DIDILocationManagerImpl) and by the facade
 * (DIDILocationManager) that forwards to it. The two name some calls differently: each name of a
 * pair defaults to the other, and each side overrides its own. A call only one side has defaults
 * to nothing on the other, as the engine's deprecated setters do.
 */
public interface IDIDILocationManager {

    void setAccessKey(String accessKey);

    void setCityCode(String cityCode);

    void setScene(DIDIScene scene);

    void setLocateMode(Config.LocateMode mode);

    void setExtraData(Object extra);

    void setLogEnabled(boolean enabled);

    String getVersion();

    int getStatus();

    void setOrderId(String orderId);

    boolean isRunning();

    void stopLocation();

    void reportPoiSelection(String orderId, RpcPoiBaseInfo start, RpcPoiBaseInfo realStart, List<RpcPoiBaseInfo> pas);

    void setDeviceId(String id);

    boolean isInitialized();

    boolean isPermissionGranted();

    void setGpsEnabled(boolean enable);

    int startNavLocate(DIDILocationListener listener, String serviceName);

    void updateLocation();

    void setReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String key);

    /**
     * Each pair below forwards in both directions, so an implementation must override at least one
     * of the two names. If neither is overridden, the two defaults call each other until the stack
     * overflows. Overriding one name makes both answer the same way.
     */
    default int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option) {
        return startLocation(listener, option);
    }

    default int startLocation(DIDILocationListener listener, DIDILocationUpdateOption option) {
        return requestLocationUpdates(listener, option);
    }

    default int addListener(DIDILocationListener listener, String key) {
        return startLocate(listener, key);
    }

    default int startLocate(DIDILocationListener listener, String key) {
        return addListener(listener, key);
    }

    default int removeListener(DIDILocationListener listener) {
        return removeLocationListener(listener);
    }

    default int removeLocationListener(DIDILocationListener listener) {
        return removeListener(listener);
    }

    default DIDILocation getLastLocation() {
        return getLocation();
    }

    default DIDILocation getLocation() {
        return getLastLocation();
    }

    default Location getCachedLocation(@NonNull String provider) {
        return getLastKnownLocation(provider);
    }

    default Location getLastKnownLocation(@NonNull String provider) {
        return getCachedLocation(provider);
    }

    default DIDILocationUpdateOption createUpdateOption() {
        return getUpdateOption();
    }

    default DIDILocationUpdateOption getUpdateOption() {
        return createUpdateOption();
    }

    default void setLogFile(File file) {
        setLogDir(file);
    }

    default void setLogDir(File file) {
        setLogFile(file);
    }

    default void setPermissionStrategy(Config.LocatePermissonStrategy strategy) {
        setLocatePermissonStrategy(strategy);
    }

    default void setLocatePermissonStrategy(Config.LocatePermissonStrategy strategy) {
        setPermissionStrategy(strategy);
    }

    default ReverseGeoResult getLastReverseGeo() {
        return getReverseGeoResult();
    }

    default ReverseGeoResult getReverseGeoResult() {
        return getLastReverseGeo();
    }

    /**
     * isLocating, isWorking and isStarted are plain aliases of isRunning and keep no state of
     * their own.
     */
    default boolean isLocating() {
        return isRunning();
    }

    default boolean isWorking() {
        return isRunning();
    }

    default boolean isStarted() {
        return isRunning();
    }

    /**
     * Maps the running flag to an int, 1 while running and 0 otherwise, so it carries nothing
     * beyond isRunning.
     */
    default int getLocateState() {
        return isRunning() ? 1 : 0;
    }

    /**
     * Answers exactly what getStatus answers unless it is overridden itself.
     */
    default int getErrorCode() {
        return getStatus();
    }

    /**
     * Joins the two version strings with a comma. With the default empty build version, a version
     * "v" gives "v,", so the comma is always present.
     */
    default String getSdkInfo() {
        return getVersion() + "," + getBuildVersion();
    }

    /**
     * Reads the app-wide state monitor on each call rather than any state of the manager, so the
     * answer holds for the whole process.
     */
    default boolean isForeground() {
        return AppStateMonitor.getInstance().getAppState() == AppStateMonitor.AppState.FOREGROUND;
    }

    /**
     * Likewise reads the collection manager's singleton on each call.
     */
    default boolean isCollecting() {
        return CollectManager.getInstance().isEnabled();
    }

    /**
     * The defaults from here on do nothing or return an empty string, zero or false. A side that
     * leaves one unimplemented answers as if the feature were off or absent, and never throws.
     */
    default String getClientId() {
        return "";
    }

    default String getSessionId() {
        return "";
    }

    default void setSessionId(String sessionId) {
    }

    default void setCacheEnabled(boolean enabled) {
    }

    default void setLogLevel(int level) {
    }

    default void setRecordEnabled(boolean enabled) {
    }

    default void setWifiScanEnabled(boolean enabled) {
    }

    default int getLocateCount() {
        return 0;
    }

    default void release() {
    }

    default void setWorkMode(int workMode) {
    }

    default void setPreStartSwitch(boolean enable) {
    }

    default String getBuildVersion() {
        return "";
    }

    default boolean isDriftAndLowConfidence() {
        return false;
    }

    default boolean isJammed() {
        return false;
    }

    default String getDebugInfo() {
        return "";
    }

    default boolean isLowConfidence() {
        return false;
    }

    default void setApolloConfig(String config) {
    }

    default void setMockLocationEnabled(boolean enable) {
    }

    default void setPermissionSwitch(boolean open) {
    }

    default boolean isHighAccuracyMode() {
        return false;
    }

    default boolean hasSystemPermission() {
        return false;
    }

    default String getCenterTag() {
        return "";
    }

    default int getPermissionFlags() {
        return 0;
    }

    default int getStatusFlags() {
        return 0;
    }

    /**
     * Unlike startNavLocate, which every implementation must supply, stopping navigation is a
     * no-op unless overridden.
     */
    default void stopNavLocate() {
    }

    default int getFlpDelayTime() {
        return 0;
    }
}
