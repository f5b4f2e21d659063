// Part of the business API stand-in: the host's live activities, newest last, as the stand-ins
// that hand out the current or top activity read them.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Application tracked;

    static synchronized void track(Application application) {
        if (tracked == application) {
            return;
        }
        tracked = application;
        ACTIVITIES.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { add(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { remove(a); }
        });
    }

    private static synchronized void add(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.add(activity);
    }

    private static synchronized void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** The most recently created or resumed live activity of the given type, or null. */
    public static synchronized <T extends Activity> T top(Class<T> type) {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity a = ACTIVITIES.get(i);
            if (type.isInstance(a) && !a.isFinishing()) {
                return type.cast(a);
            }
        }
        return null;
    }
}
