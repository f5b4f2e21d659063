/*
 * Reads grant state through the app context, and asks the user on the topmost ComponentActivity.
 * requestPermission answers at once when all is granted. Otherwise it registers a one-off launcher
 * under a fresh key, launches it, and in the result handler unregisters it before reporting,
 * optionally sending the user to settings first. openSettings is also callable alone.
 */
package com.didi.sdk.foundation.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.ActivityStack;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.api.PermissionService.PermissionListener;
import com.didi.sdk.business.api.PermissionService.PermissionScope;
import com.didi.sdk.business.api.PermissionService.RequestCallback;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks and requests Android permissions for the permission service.
 */
public final class PermissionUtils {

    /**
     * Makes every registry key unique, so overlapping requests never share a launcher; the first
     * request uses "permission_request_1".
     */
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private PermissionUtils() {
    }

    private static Context context() {
        return AppContextProvider.getInstance().getAppContext();
    }

    /**
     * PackageManager.PERMISSION_GRANTED when every permission of the scope is granted, else
     * PERMISSION_DENIED; the listener is told the scope's status.
     */
    public static int checkPermission(PermissionScope scope, PermissionListener listener) {
        // The listener receives the scope, not this result, and is told after the check.
        int result = isGranted(scope, false) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (listener != null) {
            listener.onPermissionStatus(scope);
        }
        return result;
    }

    /** Whether every permission of the scope is granted, with Wi-Fi state too when hinted. */
    public static boolean isGranted(PermissionScope scope, boolean hintWiFiPerm) {
        Context context = context();
        // A scope with no permissions passes the loop, so it counts as granted unless the Wi-Fi
        // hint adds ACCESS_WIFI_STATE.
        for (String permission : scope.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return !hintWiFiPerm || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for the scope's permissions on the top page; the callback gets whether all are
     * granted. Without a page to ask on the answer is no. When refused and allowed to, the app's
     * settings page opens.
     */
    public static void requestPermission(PermissionScope scope, boolean canOpenSetting, RequestCallback callback) {
        if (isGranted(scope, false)) {
            if (callback != null) {
                callback.onResult(scope, true);
            }
            return;
        }
        ComponentActivity activity = ActivityStack.top(ComponentActivity.class);
        if (activity == null) {
            LogHolder.getLogger().warn("requestPermission: no page to ask on");
            if (callback != null) {
                callback.onResult(scope, false);
            }
            return;
        }
        String key = "permission_request_" + REQUESTS.incrementAndGet();
        // A one-slot array lets the handler reach the launcher, which exists only after register
        // returns.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // Registered without a lifecycle owner, so the launcher stays until unregistered; the
        // handler does that first.
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // An empty result, as from a cancelled request, is a refusal. {CAMERA=true,
                    // RECORD_AUDIO=false} is also a refusal.
                    boolean granted = !result.isEmpty() && !result.containsValue(Boolean.FALSE);
                    if (!granted && canOpenSetting) {
                        // Settings open before the callback runs.
                        openSettings(activity, "request");
                    }
                    if (callback != null) {
                        callback.onResult(scope, granted);
                    }
                });
        launcher[0] = request;
        request.launch(scope.getPermissions());
    }

    /** Opens the app's details page of the system settings, where the user can grant permissions. */
    public static void openSettings(Context context, String requestFrom) {
        LogHolder.getLogger().info("openSettings from " + requestFrom);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
