/*
 * Singleton over the SharedPreferences file map_setting_voice_assistant that keeps a used flag and
 * a last guide-show time for each caller key. Each stored key is the caller key plus a fixed
 * suffix, so key order1 is saved as order1_IS_USED_VOICEASSIST_INNAV. Setters write through the
 * editor made in the constructor and apply right away.
 */
package n8;

import android.content.Context;
import android.content.SharedPreferences;

public class VoiceAssistPrefs {
    public static final String PREF_NAME = "map_setting_voice_assistant";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile VoiceAssistPrefs instance;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public static final String IS_USED_KEY_SUFFIX = "_IS_USED_VOICEASSIST_INNAV";
    public static final String LAST_SHOW_KEY_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME_INNAV";

    public VoiceAssistPrefs(Context context) {
        Context appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static VoiceAssistPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceAssistPrefs.class) {
                if (instance == null) {
                    instance = new VoiceAssistPrefs(context);
                }
            }
        }
        return instance;
    }

    public final void saveChanges() {
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Unset keys read as false here and as 0 in getLastShowGuideTime.
     */
    public boolean isUsed(String key) {
        if (prefs != null) {
            return prefs.getBoolean(key + IS_USED_KEY_SUFFIX, false);
        }
        return false;
    }

    /**
     * Returns whatever long setLastShowGuideTime stored; no unit is applied here.
     */
    public long getLastShowGuideTime(String key) {
        if (prefs != null) {
            return prefs.getLong(key + LAST_SHOW_KEY_SUFFIX, 0);
        }
        return 0;
    }

    public void setUsed(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key + IS_USED_KEY_SUFFIX, value);
            saveChanges();
        }
    }

    public void setLastShowGuideTime(String key, long value) {
        if (editor != null) {
            editor.putLong(key + LAST_SHOW_KEY_SUFFIX, value);
            saveChanges();
        }
    }
}
