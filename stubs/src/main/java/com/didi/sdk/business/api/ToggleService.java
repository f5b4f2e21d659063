// Stand-in for the business API's toggle service: reads the toggle from the Apollo stand-in
// (the local apollo_toggles store; absent is off).
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.ArrayList;
import java.util.List;

public class ToggleService {

    private static final ToggleService INSTANCE = new ToggleService();

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    public IToggle getToggle(String name, boolean asynSDK) {
        return Apollo.getToggle(name);
    }

    /** Held here: the settings keep their listeners only weakly. */
    private final List<SharedPreferences.OnSharedPreferenceChangeListener> watchers = new ArrayList<>();

    /** The toggle; the listener is told each time the stored toggle changes. */
    public IToggle getToggle(String name, boolean asynSDK, ToggleApi.OnToggleChangedListener listener) {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context != null && listener != null) {
            SharedPreferences.OnSharedPreferenceChangeListener watcher = (prefs, key) -> {
                if (name.equals(key)) {
                    listener.onToggleChanged(Apollo.getToggle(name));
                }
            };
            watchers.add(watcher);
            context.getSharedPreferences(Apollo.PREFS, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(watcher);
        }
        return getToggle(name, asynSDK);
    }
}
