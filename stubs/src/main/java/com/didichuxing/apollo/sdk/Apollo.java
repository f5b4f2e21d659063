// Stand-in for the Apollo remote-toggle SDK's entry point: toggles come from a local settings store.
package com.didichuxing.apollo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads toggles from the SharedPreferences file {@link #PREFS}: toggle name -> JSON
 * {"allow":true,"params":{...}}. A name absent from the store (or unreadable) is a toggle that is off,
 * with no params.
 */
public final class Apollo {

    public static final String PREFS = "apollo_toggles";

    private static final List<OnCacheLoadedListener> cacheListeners = new CopyOnWriteArrayList<>();

    /** Receives the logs of toggle reads, and an error log for a stored toggle that can't be read. */
    public interface LogListener {
        void onLog(ApolloLog log);

        void onErrorLog(ApolloErrorLog log);
    }

    private static volatile LogListener logListener;

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    private Apollo() {
    }

    public static IToggle getToggle(String name) {
        return hundredfiftyonelxpzy(name, false);
    }

    public static IToggle hundredfiftyoneltujpvmxk(String name) {
        return getToggle(name);
    }

    /** The store is local, so an asynchronous lookup gives the same answer as a synchronous one. */
    public static IToggle hundredfiftyonelxpzy(String name, boolean async) {
        SharedPreferences prefs = prefs();
        String raw = prefs == null || name == null ? null : prefs.getString(name, null);
        LogListener listener = logListener;
        IToggle toggle = null;
        if (raw != null) {
            try {
                JSONObject json = new JSONObject(raw);
                JSONObject params = json.optJSONObject("params");
                toggle = new ApolloToggle(name, json.optBoolean("allow"),
                        params == null ? new JSONObject() : params);
            } catch (JSONException e) {
                if (listener != null) listener.onErrorLog(new ApolloErrorLog(name, raw));
            }
        }
        if (toggle == null) {
            toggle = new ApolloToggle(name, false, new JSONObject());
        }
        if (listener != null) listener.onLog(new ApolloLog().put("name", name).put("allow", toggle.allow()));
        return toggle;
    }

    /** Adds a listener told once the toggle cache is loaded; the local store is, so it is told on the main thread. */
    public static void hundredfiftyoneiddcgrvo(final OnCacheLoadedListener listener) {
        cacheListeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cacheListeners.contains(listener)) {
                listener.hundredfiftyonewrjgywp();
            }
        });
    }

    /** Removes a listener added by {@link #hundredfiftyoneiddcgrvo(OnCacheLoadedListener)}. */
    public static void hundredfiftyoneqnmqfdhkq(OnCacheLoadedListener listener) {
        cacheListeners.remove(listener);
    }

    private static SharedPreferences prefs() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
