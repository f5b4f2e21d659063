/*
 * Gives PermissionService.CameraApi one eagerly created shared instance, returned by every
 * getInstance call.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/**
 * The permission service's Camera permissions.
 */
public class CameraPermission implements PermissionService.CameraApi {

    private static final CameraPermission INSTANCE = new CameraPermission();

    public static CameraPermission getInstance() {
        return INSTANCE;
    }
}
