// Stand-in for the POI SDK's key-value store: a SharedPreferences file of the given name.
package com.sdk.poibase.store;

import android.content.Context;
import android.content.SharedPreferences;

public class PoiStore {
    private final SharedPreferences prefs;

    public PoiStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
