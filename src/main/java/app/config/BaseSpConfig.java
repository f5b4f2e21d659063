/*
 * Wraps one named preference store behind typed get and put calls, so a subclass only supplies a
 * store name and its own key accessors. The constructor resolves the store once, and every
 * accessor then works through the shared prefs field. Empty strings are never written; the key is
 * deleted instead. putObject and getObject build on that by turning a Serializable object into a
 * Base64 string and back, returning null instead of throwing when stored data cannot be read.
 */
package app.config;

import android.util.Base64;

import com.didi.sdk.business.api.PreferenceService;
import com.didi.sdk.business.api.PreferenceStore;
import com.didi.sdk.tools.utils.TextUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class BaseSpConfig {
    /**
     * Assigned once in the constructor; all reads and writes in this class go through it.
     */
    public PreferenceStore.Preferences prefs;

    /**
     * Called from the superclass constructor before any subclass field initializers run, so an
     * implementation must return a value that does not depend on instance fields.
     */
    public abstract String getConfigName();

    public BaseSpConfig() {
        String name = getConfigName();
        // An empty name falls back to the runtime class's simple name, e.g. a subclass named
        // FooConfig gets a store called FooConfig.
        if (TextUtil.isEmpty(name)) {
            name = getClass().getSimpleName();
        }
        this.prefs = PreferenceService.getInstance().getPreferences(name);
    }

    public void putBoolean(String key, boolean value) {
        this.prefs.putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defVal) {
        return this.prefs.getBoolean(key, defVal);
    }

    public void putFloat(String key, float value) {
        this.prefs.putFloat(key, value);
    }

    public float getFloat(String key, float defVal) {
        return this.prefs.getFloat(key, defVal);
    }

    public void putInt(String key, int value) {
        this.prefs.putInt(key, value);
    }

    public int getInt(String key, int defVal) {
        return this.prefs.getInt(key, defVal);
    }

    public void putLong(String key, long value) {
        this.prefs.putLong(key, value);
    }

    public long getLong(String key, long defVal) {
        return this.prefs.getLong(key, defVal);
    }

    public void putString(String key, String value) {
        // Writing "" or any value TextUtil treats as empty deletes the key, so a later getString
        // returns the caller's default rather than an empty string.
        if (!TextUtil.isEmpty(value)) {
            this.prefs.putString(key, value);
        } else {
            this.prefs.remove(key);
        }
    }

    public String getString(String key, String defVal) {
        return this.prefs.getString(key, defVal);
    }

    // Stores the object as a Base64-encoded Java serialization string.
    public void putObject(String key, Object value) {
        // A null object is never serialized; it is passed to putString as a null string instead.
        if (value == null) {
            putString(key, null);
            return;
        }
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            // Flag 0 is Base64.DEFAULT, matching the decode call in getObject. The string is
            // stored only after writeObject succeeds, so a NotSerializableException, which is an
            // IOException, leaves any earlier value under the key untouched.
            putString(key, Base64.encodeToString(baos.toByteArray(), 0));
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                oos.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (IOException e3) {
            e3.printStackTrace();
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            throw th;
        }
    }

    public Object getObject(String key) {
        ObjectInputStream ois = null;
        ByteArrayInputStream bais = null;
        try {
            String data = getString(key, "");
            // A missing key yields the empty default here, so absent and removed entries both
            // return null without reaching the decoder.
            if (TextUtil.isEmpty(data)) {
                return null;
            }
            byte[] bytes = Base64.decode(data, 0);
            if (bytes == null) {
                return null;
            }
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            // readObject rebuilds the class that was written. If that class is no longer on the
            // classpath, ClassNotFoundException lands in the Exception handler below and the
            // caller gets null.
            Object obj = ois.readObject();
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            return obj;
        } catch (Exception e7) {
            e7.printStackTrace();
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e8) {
                    e8.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e11) {
                    e11.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e9) {
                    e9.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e10) {
                    e10.printStackTrace();
                }
            }
            throw th;
        }
    }

    public void remove(String key) {
        this.prefs.remove(key);
    }

    public boolean contains(String key) {
        return this.prefs.contains(key);
    }

    public void clear() {
        this.prefs.clear();
    }
}
