/*
 * Exposes PermissionService.PhoneInfoApi as a single eagerly built instance that getInstance
 * always returns.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/**
 * The permission service's PhoneInfo permissions.
 */
public class PhoneInfoPermission implements PermissionService.PhoneInfoApi {

    private static final PhoneInfoPermission INSTANCE = new PhoneInfoPermission();

    public static PhoneInfoPermission getInstance() {
        return INSTANCE;
    }
}
