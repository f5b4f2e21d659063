// Stand-in for the business API's key-value store types: one named store is a SharedPreferences
// file of the same name.
package com.didi.sdk.business.api;

import android.content.SharedPreferences;

public class PreferenceStore {

    /** One named store; writes are applied at once in memory and saved in the background. */
    public static class Preferences {

        private final SharedPreferences prefs;

        public Preferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public boolean getBoolean(String key, boolean defVal) {
            return prefs.getBoolean(key, defVal);
        }

        public void putFloat(String key, float value) {
            prefs.edit().putFloat(key, value).apply();
        }

        public float getFloat(String key, float defVal) {
            return prefs.getFloat(key, defVal);
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }

        public int getInt(String key, int defVal) {
            return prefs.getInt(key, defVal);
        }

        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        public long getLong(String key, long defVal) {
            return prefs.getLong(key, defVal);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public String getString(String key, String defVal) {
            return prefs.getString(key, defVal);
        }

        public void remove(String key) {
            prefs.edit().remove(key).apply();
        }

        public boolean contains(String key) {
            return prefs.contains(key);
        }

        public void clear() {
            prefs.edit().clear().apply();
        }
    }
}
