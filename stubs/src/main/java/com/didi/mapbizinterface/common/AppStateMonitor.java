// Stand-in for the map business SDK's app state monitor: foreground while an activity is started, told to its listeners.
package com.didi.mapbizinterface.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AppStateMonitor {

    public enum AppState {
        FOREGROUND, BACKGROUND
    }

    public interface AppStateListener {
        void onAppStateChanged(AppState appState);
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private final CopyOnWriteArrayList<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile AppState appState = AppState.BACKGROUND;
    private int started;
    private boolean registered;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public AppState getAppState() {
        return appState;
    }

    public synchronized void init(Context context) {
        if (registered || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        registered = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    set(AppState.FOREGROUND);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (started > 0 && --started == 0) {
                    set(AppState.BACKGROUND);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void set(AppState state) {
        appState = state;
        for (AppStateListener l : listeners) {
            l.onAppStateChanged(state);
        }
    }

    public void registerListener(AppStateListener listener) {
        listeners.addIfAbsent(listener);
    }
}
