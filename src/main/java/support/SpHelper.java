/*
 * Wraps one private preferences file, chosen by name. Each method opens a new editor and returns
 * it unapplied, so the caller must call apply or commit to save.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named SharedPreferences; each change returns the editor to apply.
 */
public class SpHelper {
    private final SharedPreferences preferences;

    public SpHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor remove(String key) {
        return preferences.edit().remove(key);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return preferences.edit().putInt(key, value);
    }
}
