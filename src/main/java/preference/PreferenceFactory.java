/*
 * create wraps the SharedPreferences file of the given name, which is looked up through the app
 * context on every access. Every write goes through an editor that is applied and then reports its
 * key to that store's listeners, so listeners hear of a change once reads in memory already see
 * it. Objects and parcelables are written through setString, and their getters decode the text
 * again, giving the default when the key is missing.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.didi.sdk.business.api.AppContextProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens a named store: the SharedPreferences file of that name. Objects are kept Java-serialised
 * and parcelables as parcels, both Base64 text.
 */
public final class PreferenceFactory {

    private PreferenceFactory() {
    }

    /**
     * Each call returns a new store. Two stores of the same name share the data but not their
     * listeners, so a listener hears only of writes made through its own store.
     */
    public static PreferenceStore create(String name) {
        return new SharedPreferenceStore(name);
    }

    static final class SharedPreferenceStore implements PreferenceStore {

        private final String name;
        /**
         * The list is copy-on-write, so a listener may register while changed() is looping; it is
         * not told of that change.
         */
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        SharedPreferenceStore(String name) {
            this.name = name;
        }

        /**
         * This runs on every call and is not cached, so the app context has to be ready at first
         * use, not when the store is created.
         */
        private SharedPreferences prefs() {
            return AppContextProvider.getInstance().getAppContext()
                    .getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /**
         * Runs on the calling thread, after the edit, in registration order.
         */
        private void changed(String key) {
            for (Listener l : listeners) {
                l.onChanged(this, key);
            }
        }

        @Override
        public void clear() {
            prefs().edit().clear().apply();
            // A null key tells listeners that every key went.
            changed(null);
        }

        @Override
        public void registerListener(Listener callback) {
            listeners.add(callback);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            // SharedPreferences throws ClassCastException when the key holds another type, such as
            // a string read here.
            return prefs().getBoolean(key, defaultValue);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return prefs().getFloat(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return prefs().getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return prefs().getLong(key, defaultValue);
        }

        @Override
        public Object getObject(String key, Object defaultValue) {
            String s = prefs().getString(key, null);
            // A missing key gives the default without decoding.
            if (s == null) {
                return defaultValue;
            }
            // A failure in Base64 decoding, in reading the stream or in finding the class also
            // gives the default.
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.DEFAULT)))) {
                return in.readObject();
            } catch (Exception e) {
                return defaultValue;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Parcelable> T getParcelable(String key, T defaultValue) {
            String s = prefs().getString(key, null);
            if (s == null) {
                return defaultValue;
            }
            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
            Parcel parcel = Parcel.obtain();
            try {
                // unmarshall leaves the read position at the end, hence the rewind to 0 before
                // reading.
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                // The class is resolved with this class's loader. A null read back gives the
                // default.
                T value = (T) parcel.readParcelable(PreferenceFactory.class.getClassLoader());
                return value != null ? value : defaultValue;
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public String getString(String key, String defaultValue) {
            return prefs().getString(key, defaultValue);
        }

        @Override
        public boolean contains(String key) {
            return prefs().contains(key);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            // Each put is the void form of its set: it does the same write and notification and
            // drops the result.
            setBoolean(key, value);
        }

        @Override
        public void putFloat(String key, float value) {
            setFloat(key, value);
        }

        @Override
        public void putInt(String key, int value) {
            setInt(key, value);
        }

        @Override
        public void putLong(String key, long value) {
            setLong(key, value);
        }

        @Override
        public void putObject(String key, Object value) {
            setObject(key, value);
        }

        @Override
        public <T extends Parcelable> void putParcelable(String key, T value) {
            setParcelable(key, value);
        }

        @Override
        public void putString(String key, String value) {
            setString(key, value);
        }

        @Override
        public void remove(String key) {
            prefs().edit().remove(key).apply();
            changed(key);
        }

        /**
         * Every typed write ends here. The edit is applied, listeners get the key, and the store
         * is returned for chaining.
         */
        private PreferenceStore done(SharedPreferences.Editor editor, String key) {
            editor.apply();
            changed(key);
            return this;
        }

        @Override
        public PreferenceStore setInt(String key, int value) {
            return done(prefs().edit().putInt(key, value), key);
        }

        @Override
        public PreferenceStore setLong(String key, long value) {
            return done(prefs().edit().putLong(key, value), key);
        }

        @Override
        public PreferenceStore setBoolean(String key, boolean value) {
            return done(prefs().edit().putBoolean(key, value), key);
        }

        @Override
        public PreferenceStore setFloat(String key, float value) {
            return done(prefs().edit().putFloat(key, value), key);
        }

        @Override
        public PreferenceStore setString(String key, String value) {
            return done(prefs().edit().putString(key, value), key);
        }

        @Override
        public PreferenceStore setObject(String key, Object value) {
            // A null value removes the key, and listeners still get the key.
            if (value == null) {
                return done(prefs().edit().remove(key), key);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The value and everything it refers to must be serialisable. Otherwise an
            // IllegalArgumentException naming the key is thrown and nothing is stored.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (Exception e) {
                throw new IllegalArgumentException("Can't store " + key, e);
            }
            // NO_WRAP keeps the text on one line, and getObject's DEFAULT decoding also accepts
            // it. setString notifies the listeners once.
            return setString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        }

        @Override
        public <T extends Parcelable> PreferenceStore setParcelable(String key, T value) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable(value, 0);
                return setString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
            } finally {
                parcel.recycle();
            }
        }
    }
}
