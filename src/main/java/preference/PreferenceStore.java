/*
 * In SharedPreferenceStore every set and put writes the value and then tells each listener its
 * key. The set forms return the store so writes can be chained; the put forms return nothing.
 * Getters give the passed default when the key is absent.
 */
package preference;

import android.os.Parcelable;

/**
 * A named key-value store of the app.
 */
public interface PreferenceStore {

    /** Told the key of each value written or removed. */
    interface Listener {
        /**
         * key is null when clear() removed everything.
         */
        void onChanged(PreferenceStore store, String key);
    }

    void clear();

    void registerListener(Listener callback);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    /**
     * Returns what setObject stored, or the default when the key is missing or can't be read.
     */
    Object getObject(String key, Object defaultValue);

    <T extends Parcelable> T getParcelable(String key, T defaultValue);

    String getString(String key, String defaultValue);

    boolean contains(String key);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putObject(String key, Object value);

    <T extends Parcelable> void putParcelable(String key, T value);

    void putString(String key, String value);

    void remove(String key);

    PreferenceStore setInt(String key, int value);

    PreferenceStore setLong(String key, long value);

    PreferenceStore setBoolean(String key, boolean value);

    PreferenceStore setFloat(String key, float value);

    PreferenceStore setString(String key, String value);

    /**
     * A null value removes the key instead of storing null.
     */
    PreferenceStore setObject(String key, Object value);

    <T extends Parcelable> PreferenceStore setParcelable(String key, T value);
}
