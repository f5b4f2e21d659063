/*
 * Lazily created singleton over one SharedPreferences file; only the "enabled" flag is written
 * here.
 */
package i6;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The voice assistant's settings switch, kept in the `assistant_settings` SharedPreferences.
 */
public class SettingsManager {

  private static volatile SettingsManager instance;
  private final SharedPreferences prefs;

  private SettingsManager(Context context) {
    prefs = context.getApplicationContext().getSharedPreferences("assistant_settings", Context.MODE_PRIVATE);
  }

  /**
   * Double-checked locking on a volatile field builds a single instance; the first caller's
   * context wins and later contexts are ignored.
   */
  public static SettingsManager getInstance(Context context) {
    if (instance == null) {
      synchronized (SettingsManager.class) {
        if (instance == null) {
          instance = new SettingsManager(context);
        }
      }
    }
    return instance;
  }

  public void setEnabled(boolean enabled) {
    // apply updates memory at once and writes to disk in the background.
    prefs.edit().putBoolean("enabled", enabled).apply();
  }
}
