/*
 * An eagerly made singleton. isOnline reads the stored flag on each call. startOff and endOff both
 * go through setOnline, which stores the flag, logs, then notifies the listeners in order. Without
 * an app context nothing is stored and isOnline reports false, but listeners still hear the
 * change.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.LogHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The driver's online (on duty) state. Going on duty (startOff) and off duty (endOff) are kept in
 * the "online_state" settings, so the state outlives a restart; off duty until the driver goes on.
 * Listeners hear each change the driver makes.
 */
public final class OnlineStateBusinessService {

    public static final String PREFS = "online_state";
    private static final String KEY_ONLINE = "online";
    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();
    /**
     * Copy-on-write, so listeners may be added while a notification loop runs; the loop sees the
     * list as it was when it began.
     */
    private final List<Consumer<Boolean>> listeners = new CopyOnWriteArrayList<>();

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isOnline() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(KEY_ONLINE, false);
    }

    public void addListener(Consumer<Boolean> listener) {
        listeners.add(listener);
    }

    /** Goes on duty. */
    public void startOff() {
        setOnline(true);
    }

    /** Goes off duty. */
    public void endOff(OnlineStateBusinessServiceProvider.EndOffParams params) {
        setOnline(false);
    }

    private void setOnline(boolean online) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply stores in the background, yet an isOnline call right after it already sees the
            // new value.
            prefs.edit().putBoolean(KEY_ONLINE, online).apply();
        }
        LogHolder.getLogger().info("OnlineState", online ? "on duty" : "off duty");
        // Listeners run on the caller's thread after the flag is stored, and one that throws stops
        // the listeners after it.
        for (Consumer<Boolean> listener : listeners) {
            listener.accept(online);
        }
    }
}
