/*
 * Reports whether the app holds CALL_PHONE, checked against the application context; a missing
 * context gives false rather than an exception.
 */
package com.didi.sdk.foundation.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * Whether the app may place the calls a security call needs (CALL_PHONE).
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission() {
        Context context = AppContextProvider.getInstance().getAppContext();
        // Any result other than PERMISSION_GRANTED, PERMISSION_DENIED included, reads as false.
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
