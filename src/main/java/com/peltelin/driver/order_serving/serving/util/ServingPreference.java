/*
 * Keeps the order-serving flow's settings in one named preference store and adds typed accessors
 * for a few fixed keys. Every PreferenceStore method is forwarded unchanged to that store. The
 * backing store is a static field created once from PREFERENCE_NAME, so every ServingPreference
 * object reads and writes the same data. getInstance hands out a single lazily created object, and
 * ServingUtil uses it to persist the daemon flag and the charging order id.
 */
package com.peltelin.driver.order_serving.serving.util;

import preference.PreferenceFactory;
import preference.PreferenceStore;

import android.os.Parcelable;

public class ServingPreference implements PreferenceStore {
    /**
     * Name passed to PreferenceFactory; changing it points the store at a different set of saved
     * values, and values written under the old name are no longer read.
     */
    public static final String PREFERENCE_NAME = "serving_preference";
    public static final String CHARGING_OID = "charging_oid";
    public static final String CONFIRM_PROTOCOL_FLAG = "confirmProtocolFlag";
    /**
     * Written true by ServingUtil.startServing and false by stopServingIfNoOrder, so it survives
     * process restarts while the in-memory serving flag does not.
     */
    public static final String DAEMON_SERVICE = "daemon_service";
    public static final String IS_BROADCAST_TTS = "is_broadcast_tts";

    /**
     * Static and shared by all instances, so an object built with new instead of getInstance still
     * sees the same values.
     */
    public static final PreferenceStore store = PreferenceFactory
            .create(PREFERENCE_NAME);

    public static ServingPreference instance = null;

    /**
     * synchronized so that two threads making the first call at once cannot create two objects;
     * every later call returns the cached one.
     */
    public static synchronized ServingPreference getInstance() {
        if (instance == null) {
            instance = new ServingPreference();
        }
        return instance;
    }

    /**
     * Returns false both when the key was never written and after removeConfirmProtocolFlag;
     * writing it is done through putBoolean with CONFIRM_PROTOCOL_FLAG.
     */
    public boolean isConfirmProtocolFlag() {
        return getBoolean(CONFIRM_PROTOCOL_FLAG, false);
    }

    public void removeConfirmProtocolFlag() {
        remove(CONFIRM_PROTOCOL_FLAG);
    }

    /**
     * Returns null when no order is recorded; startServing stores the order id here and
     * stopServingIfNoOrder writes null back.
     */
    public String getChargingOid() {
        return getString(CHARGING_OID, null);
    }

    public void setChargingOid(String oid) {
        putString(CHARGING_OID, oid);
    }

    /**
     * The stored value defaults to false in isBroadcastTts until this is called.
     */
    public void setBroadcastTts(boolean isBroad) {
        putBoolean(IS_BROADCAST_TTS, isBroad);
    }

    public boolean isBroadcastTts() {
        return getBoolean(IS_BROADCAST_TTS, false);
    }

    /**
     * Empties the whole shared store, so every key, including the serving keys above, falls back
     * to the default passed to its getter.
     */
    @Override
    public void clear() {
        store.clear();
    }

    /**
     * The listener is registered on the backing store itself, not on this wrapper.
     */
    @Override
    public void registerListener(Listener callback) {
        store.registerListener(callback);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return store.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    @Override
    public Object getObject(String key, Object defaultValue) {
        return store.getObject(key, defaultValue);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, T defaultValue) {
        return store.getParcelable(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    @Override
    public boolean contains(String key) {
        return store.contains(key);
    }

    /**
     * The put methods return nothing, while the set methods below return a store for chaining.
     */
    @Override
    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        store.putFloat(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    @Override
    public void putObject(String key, Object value) {
        store.putObject(key, value);
    }

    @Override
    public <T extends Parcelable> void putParcelable(String key, T value) {
        store.putParcelable(key, value);
    }

    @Override
    public void putString(String key, String value) {
        store.putString(key, value);
    }

    @Override
    public void remove(String key) {
        store.remove(key);
    }

    /**
     * Returns whatever the backing store returns, so chained calls continue on that store rather
     * than on this wrapper.
     */
    @Override
    public PreferenceStore setInt(String key, int value) {
        return store.setInt(key, value);
    }

    @Override
    public PreferenceStore setLong(String key, long value) {
        return store.setLong(key, value);
    }

    @Override
    public PreferenceStore setBoolean(String key, boolean value) {
        return store.setBoolean(key, value);
    }

    @Override
    public PreferenceStore setFloat(String key, float value) {
        return store.setFloat(key, value);
    }

    @Override
    public PreferenceStore setString(String key, String value) {
        return store.setString(key, value);
    }

    @Override
    public PreferenceStore setObject(String key, Object value) {
        return store.setObject(key, value);
    }

    @Override
    public <T extends Parcelable> PreferenceStore setParcelable(String key, T value) {
        return store.setParcelable(key, value);
    }
}
