/*
 * Stores self-driving map settings in a private preferences file through one lazily created shared
 * instance. Setters put a value on the single editor made in the constructor and then call commit,
 * which queues the write with apply. Guide, tip and voice-assist entries are keyed by the userId
 * field plus a suffix, so setUserId should be called first, while city and traffic entries use
 * fixed keys. The last known location is kept as two decimal strings and rebuilt into a LatLng on
 * read. release drops the editor, preferences and instance, after which reads give defaults and
 * writes are skipped.
 */
package x7;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;

/**
 * 用于存储用户配置信息的类
 */
public class SelfDrivingSettings {
    /**
     * LegacySelfDrivingSettings uses this same file name and key names, so values written by
     * either class are visible to the other.
     */
    public static final String PREFS_NAME = "map_setting_selfdriving";
    public static final String LAST_LATITUDE_KEY = "LAST_LATITUDE";
    public static final String LAST_LONGITUDE_KEY = "LAST_LONGITUDE";
    public static final String VOICE_ASSIST_USED_SUFFIX = "_IS_USED_VOICEASSIST";
    public static final String LAST_SHOW_GUIDE_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    public static final String SHOWED_GUIDE_TIMES_SUFFIX = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String OPEN_TRAFFIC_ROAD_KEY = "OPEN_TRAFFIC_ROAD";
    public static final String LAST_SHOW_TIPS_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";

    public static final String CURRENT_CITY_ID_KEY = "CURRENT_CITY_ID";
    public static final String CURRENT_CITY_NAME_KEY = "CURRENT_CITY_NAME";

    /**
     * release clears this, so a later getInstance creates a new object.
     */
    public static SelfDrivingSettings instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Per-user keys are this value plus a suffix. While it is null, the keys start with the text
     * null.
     */
    public String userId;

    public SelfDrivingSettings(Context context) {
        // The application context is used so the shared instance does not hold on to the caller's
        // context.
        preferences = context.getApplicationContext().getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static SelfDrivingSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (SelfDrivingSettings.class) {
                // This second null check under the lock keeps a thread that waited on the lock
                // from overwriting an instance another thread just created.
                if (instance == null) {
                    instance = new SelfDrivingSettings(context);
                }
            }
        }
        return instance;
    }

    public String getCurrentCityId() {
        return preferences != null ? preferences.getString(CURRENT_CITY_ID_KEY, "") : "";
    }

    public void setCurrentCityId(String currentCity) {
        if (editor != null) {
            editor.putString(CURRENT_CITY_ID_KEY, currentCity);
            commit();
        }
    }

    public String getCurrentCityName() {
        return preferences != null ? preferences.getString(CURRENT_CITY_NAME_KEY, "") : "";
    }

    public void setCurrentCityName(String currentCity) {
        if (editor != null) {
            editor.putString(CURRENT_CITY_NAME_KEY, currentCity);
            commit();
        }
    }

    /**
     * Applies pending edits, then nulls the fields. Objects still held by callers then fall back
     * to defaults and skip their writes.
     */
    public void release() {
        commit();
        editor = null;
        preferences = null;
        instance = null;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getShowedGuideTimes() {
        // Returns 0 when nothing is stored. For example, userId 42 reads
        // 42_SHOWED_VOICEASSIST_GUIDE_TIMES.
        return preferences != null ? preferences.getInt(userId + SHOWED_GUIDE_TIMES_SUFFIX, 0) : 0;
    }

    public void setShowedGuideTimes(int showTimes) {
        if (editor != null) {
            editor.putInt(userId + SHOWED_GUIDE_TIMES_SUFFIX, showTimes);
            commit();
        }
    }

    public long getLastShowGuideTime() {
        return preferences == null ? 0L : preferences.getLong(userId + LAST_SHOW_GUIDE_TIME_SUFFIX, 0L);
    }

    public void setLastShowGuideTime(long lastShowTime) {
        if (editor != null) {
            editor.putLong(userId + LAST_SHOW_GUIDE_TIME_SUFFIX, lastShowTime);
            commit();
        }
    }

    public long getLastShowTipsTime() {
        return preferences == null ? 0L : preferences.getLong(userId + LAST_SHOW_TIPS_TIME_SUFFIX, 0L);
    }

    public void setLastShowTipsTime(long lastShowTime) {
        if (editor != null) {
            editor.putLong(userId + LAST_SHOW_TIPS_TIME_SUFFIX, lastShowTime);
            commit();
        }
    }

    /**
     * A null location is ignored.
     */
    public void setLastLocation(LatLng location) {
        if (location == null) {
            return;
        }
        // release clears preferences and editor together, so this check also keeps the editor
        // calls below from running after release.
        if (preferences != null) {
            // Coordinates are stored as strings, so a latitude of 39.9 becomes "39.9" and
            // getLastLocation parses it back with Double.valueOf.
            editor.putString(LAST_LATITUDE_KEY, String.valueOf(location.latitude));
            editor.putString(LAST_LONGITUDE_KEY, String.valueOf(location.longitude));
            commit();
        }
    }

    public LatLng getLastLocation() {
        if (preferences != null) {
            String latitudeStr = preferences.getString(LAST_LATITUDE_KEY, "");
            String longitudeStr = preferences.getString(LAST_LONGITUDE_KEY, "");
            // A location is returned only when both strings are present. If either one is missing,
            // the result is null rather than a partial coordinate.
            if (!TextUtils.isEmpty(latitudeStr) && !TextUtils.isEmpty(longitudeStr)) {
                // Double.valueOf throws NumberFormatException if a stored string is not a valid
                // number.
                double latitude = Double.valueOf(latitudeStr);
                double longitude = Double.valueOf(longitudeStr);
                return new LatLng(latitude, longitude);
            }
        }
        return null;
    }

    public void setOpenTrafficRoad(boolean isOpen) {
        if (editor != null) {
            editor.putBoolean(OPEN_TRAFFIC_ROAD_KEY, isOpen);
            commit();
        }
    }

    /**
     * Returns true after release, when preferences is null, and also when no value was ever
     * stored.
     */
    public boolean getOpenTrafficRoad() {
        // 路况默认为开启状态
        return preferences == null || preferences.getBoolean(OPEN_TRAFFIC_ROAD_KEY, true);
    }

    public void setVoiceAssistUsed(boolean isUsed) {
        if (editor != null) {
            editor.putBoolean(userId + VOICE_ASSIST_USED_SUFFIX, isUsed);
            commit();
        }
    }

    public boolean isVoiceAssistUsed() {
        // Returns false both after release and when the flag was never set for the current userId.
        return preferences != null && preferences.getBoolean(userId + VOICE_ASSIST_USED_SUFFIX, false);
    }

    public final void commit() {
        if (editor != null) {
            // apply updates the in-memory preferences at once and writes the file in the
            // background without waiting for it.
            editor.apply();
        }
    }
}
