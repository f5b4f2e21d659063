/*
 * Gives PermissionService.SdCardApi one eagerly created shared instance, returned by every
 * getInstance call.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/**
 * The permission service's SdCard permissions.
 */
public class SdCardPermission implements PermissionService.SdCardApi {

    private static final SdCardPermission INSTANCE = new SdCardPermission();

    public static SdCardPermission getInstance() {
        return INSTANCE;
    }
}
