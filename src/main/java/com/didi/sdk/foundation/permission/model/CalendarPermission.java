/*
 * Gives PermissionService.CalendarApi one eagerly created shared instance, returned by every
 * getInstance call.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/**
 * The permission service's Calendar permissions.
 */
public class CalendarPermission implements PermissionService.CalendarApi {

    private static final CalendarPermission INSTANCE = new CalendarPermission();

    public static CalendarPermission getInstance() {
        return INSTANCE;
    }
}
