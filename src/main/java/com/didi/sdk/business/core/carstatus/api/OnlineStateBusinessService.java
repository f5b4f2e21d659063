package com.didi.sdk.business.core.carstatus.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.LogHolder;

/**
 * The driver's online (on duty) state. Going on duty (startOff) and off duty (endOff) are kept in
 * the "online_state" settings, so the state outlives a restart; off duty until the driver goes on.
 */
public final class OnlineStateBusinessService {

    public static final String PREFS = "online_state";
    private static final String KEY_ONLINE = "online";
    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();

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
            prefs.edit().putBoolean(KEY_ONLINE, online).apply();
        }
        LogHolder.getLogger().info("OnlineState", online ? "on duty" : "off duty");
    }
}
