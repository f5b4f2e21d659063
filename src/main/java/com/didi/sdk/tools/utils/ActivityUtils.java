package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import com.didi.sdk.business.api.LogHolder;

import java.util.List;

/**
 * Activity helpers: whether an activity can still be used, opening the app's settings page,
 * and the app's foreground/background state.
 */
public final class ActivityUtils {

    private static final String TAG = "ActivityUtils";

    private ActivityUtils() {
    }

    /** True for no activity, or one that is finishing or destroyed. */
    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Opens the system page of the app's settings, then runs {@code then} (if the page opened). */
    public static void openAppSettings(Context context, Runnable then) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHolder.getLogger().warn(TAG + ": no settings page", e);
            return;
        }
        if (then != null) {
            then.run();
        }
    }

    /**
     * The app's state, from the importance the system gives this process: in the foreground while
     * the user works in one of its pages; in the background when nothing of it is seen or
     * perceived (or the process is not listed). Between the two (a page visible behind another
     * app's, a foreground service), it is neither.
     */
    public static final class AppState {

        private AppState() {
        }

        private static int importance(Context context) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == Process.myPid()) {
                        return info.importance;
                    }
                }
            }
            return ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE;
        }

        public static boolean isInForeground(Context context) {
            return importance(context) == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }

        public static boolean isAppOnBackground(Context context) {
            return importance(context) > ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE;
        }
    }
}
