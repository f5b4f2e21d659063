/*
 * Exposes PermissionService.BluetoothApi as a single eagerly built instance that getInstance
 * always returns.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/**
 * The permission service's Bluetooth permissions.
 */
public class BluetoothPermissions implements PermissionService.BluetoothApi {

    private static final BluetoothPermissions INSTANCE = new BluetoothPermissions();

    public static BluetoothPermissions getInstance() {
        return INSTANCE;
    }
}
