/*
 * Gives PermissionService.LocationApi one eagerly created shared instance, returned by every
 * getInstance call.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/**
 * The permission service's Location permissions.
 */
public class LocationPermission implements PermissionService.LocationApi {

    private static final LocationPermission INSTANCE = new LocationPermission();

    public static LocationPermission getInstance() {
        return INSTANCE;
    }
}
