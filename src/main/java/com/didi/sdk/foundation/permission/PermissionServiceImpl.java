/*
 * Serves as the PermissionService implementation, declared through the spi.ServiceProvider
 * annotation. The per-permission getters return each model's singleton instance, and
 * checkPermission, requestPermission, openSettings and isGranted pass their arguments to
 * PermissionUtils and return its result. Separately it keeps a registry of listeners keyed by an
 * integer type: addListener and removeListener edit it, and the two notify methods deliver a scope
 * to every listener currently registered under that type. The host given to setHostApi is only
 * stored and handed back by getHost. Both the map and each listener set are concurrent, so
 * iterating in a notify call while another thread adds or removes does not throw
 * ConcurrentModificationException.
 */
package com.didi.sdk.foundation.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.PermissionHost;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.foundation.permission.model.BluetoothPermissions;
import com.didi.sdk.foundation.permission.model.CalendarPermission;
import com.didi.sdk.foundation.permission.model.CameraPermission;
import com.didi.sdk.foundation.permission.model.LocationPermission;
import com.didi.sdk.foundation.permission.model.NotificationPermissions;
import com.didi.sdk.foundation.permission.model.PhoneInfoPermission;
import com.didi.sdk.foundation.permission.model.SdCardPermission;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@spi.ServiceProvider(PermissionService.class)
public class PermissionServiceImpl implements PermissionService {

    // listeners grouped by permission type
    public Map<Integer, Set<PermissionListener>> listeners = new ConcurrentHashMap<>();
    /**
     * Null until setHostApi is called.
     */
    public PermissionHost hostApi;

    @Override
    public void setHostApi(PermissionHost api) {
        hostApi = api;
    }

    @Override
    public PermissionHost getHost() {
        return hostApi;
    }

    @NonNull
    @Override
    public BluetoothApi getBluetoothPermissions() {
        return BluetoothPermissions.getInstance();
    }

    @NonNull
    @Override
    public NotificationApi getNotificationPermissions() {
        return NotificationPermissions.getInstance();
    }

    @NonNull
    @Override
    public CameraApi getCameraPermission() {
        return CameraPermission.getInstance();
    }

    @NonNull
    @Override
    public SdCardApi getSdCardPermission() {
        return SdCardPermission.getInstance();
    }

    @NonNull
    @Override
    public LocationApi getLocationPermission() {
        return LocationPermission.getInstance();
    }

    @NonNull
    @Override
    public CalendarApi getCalendarPermission() {
        return CalendarPermission.getInstance();
    }

    @NonNull
    @Override
    public PhoneInfoApi getPhoneInfoPermission() {
        return PhoneInfoPermission.getInstance();
    }

    @Override
    public int checkPermission(@NonNull PermissionScope permissionScope, @Nullable PermissionListener listener) {
        // The listener may be null; the returned status code comes straight from PermissionUtils.
        return PermissionUtils.checkPermission(permissionScope, listener);
    }

    @Override
    public void requestPermission(@NonNull PermissionScope permissionScope, boolean canOpenSetting, @Nullable RequestCallback callbackListener) {
        PermissionUtils.requestPermission(permissionScope, canOpenSetting, callbackListener);
    }

    @Override
    public void openSettings(@NonNull Context context, @NonNull String requestFrom) {
        PermissionUtils.openSettings(context, requestFrom);
    }

    @Override
    public boolean isGranted(@NonNull PermissionScope scope, boolean hintWiFiPerm) {
        return PermissionUtils.isGranted(scope, hintWiFiPerm);
    }

    @Override
    public void addListener(int type, PermissionListener listener) {
        Set<PermissionListener> set = listeners.get(type);
        if (set == null) {
            // Backed by a ConcurrentHashMap, so adding a listener that is already registered keeps
            // a single entry, and the set can be changed while a notify call iterates it.
            set = Collections.newSetFromMap(new ConcurrentHashMap<PermissionListener, Boolean>());
            listeners.put(type, set);
        }
        set.add(listener);
    }

    @Override
    public void removeListener(int type, PermissionListener listener) {
        Set<PermissionListener> set = listeners.get(type);
        if (set == null) {
            // A type that never had a listener has nothing to remove.
            return;
        }
        // The set stays in the map even when it becomes empty, so a later addListener for the same
        // type reuses it.
        set.remove(listener);
    }

    @Override
    public void notifyPermissionChanged(int type, PermissionScope scope) {
        Set<PermissionListener> set = listeners.get(type);
        // With no set or an empty set for this type, no listener is called.
        if (set == null || set.isEmpty()) {
            return;
        }

        // For example, with two listeners added under type 3, notifyPermissionChanged(3, scope)
        // calls onPermissionChanged on both, while type 4 reaches neither.
        for (PermissionListener listener : set) {
            listener.onPermissionChanged(scope);
        }
    }

    @Override
    public void notifyPermissionStatus(int type, PermissionService.PermissionScope scope) {
        Set<PermissionListener> set = listeners.get(type);
        if (set == null || set.isEmpty()) {
            return;
        }
        // Same fan-out as notifyPermissionChanged, but calls onPermissionStatus.
        for (PermissionListener listener : set) {
            listener.onPermissionStatus(scope);
        }
    }
}
