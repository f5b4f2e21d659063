/*
 * Exposes PermissionService.NotificationApi through a single instance, built when the class loads
 * and returned by every getInstance call.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/**
 * The permission service's Notification permissions.
 */
public class NotificationPermissions implements PermissionService.NotificationApi {

    private static final NotificationPermissions INSTANCE = new NotificationPermissions();

    public static NotificationPermissions getInstance() {
        return INSTANCE;
    }
}
