/*
 * Keeps self-driving map settings in a private shared-preferences file, behind one lazily built
 * shared instance. Each setter puts one value on the single editor made in the constructor and
 * then calls commit, which passes the change to apply. City and traffic entries use fixed keys.
 * Guide, tip and voice-assist keys are prefixed by the userId field, so setUserId should run
 * before those calls. Hot-activity keys are instead prefixed by the user id read from
 * DrivingSdkParams on every call. After release, getters return their defaults and setters do
 * nothing.
 */
package x7;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.nav.driving.sdk.params.DrivingSdkParams;

public class LegacySelfDrivingSettings {
    /**
     * SelfDrivingSettings uses this same file name, so both classes read and write one preferences
     * file.
     */
    public static final String PREFS_NAME = "map_setting_selfdriving";
    public static final String LAST_LATITUDE_KEY = "LAST_LATITUDE";
    public static final String LAST_LONGITUDE_KEY = "LAST_LONGITUDE";
    /**
     * Each suffix is appended to a user id, so userId 42 gives the key 42_IS_USED_VOICEASSIST and
     * keeps each user's entries apart in the shared file.
     */
    public static final String VOICE_ASSIST_USED_SUFFIX = "_IS_USED_VOICEASSIST";
    public static final String LAST_SHOW_GUIDE_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    public static final String SHOWED_GUIDE_TIMES_SUFFIX = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String OPEN_TRAFFIC_ROAD_KEY = "OPEN_TRAFFIC_ROAD";
    public static final String LAST_SHOW_TIPS_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";

    public static final String CURRENT_CITY_ID_KEY = "CURRENT_CITY_ID";
    public static final String CURRENT_CITY_NAME_KEY = "CURRENT_CITY_NAME";

    /**
     * These constants have no leading underscore, so a user id 42 gives the key
     * 42old_self_driving_hotactivity_show_times.
     */
    public static final String OLD_HOT_ACTIVITY_LAST_JOIN_KEY = "old_self_driving_hotactivity_last_join";
    public static final String OLD_HOT_ACTIVITY_LAST_SHOW_KEY = "old_self_driving_hotactivity_last_show";
    public static final String OLD_HOT_ACTIVITY_SHOW_TIMES_KEY = "old_self_driving_hotactivity_show_times";

    /**
     * getInstance sets this and release clears it, so the next getInstance after a release builds
     * a fresh object.
     */
    public static LegacySelfDrivingSettings instance;
    /**
     * release sets both of these to null, and every getter and setter checks for null before using
     * them.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * This is the prefix for the per-user keys. Until setUserId runs it is null, and string
     * concatenation then produces keys that begin with the text null.
     */
    public String userId;

    public LegacySelfDrivingSettings(Context context) {
        // Taking the application context means the singleton holds the app-wide context rather
        // than the caller's.
        preferences = context.getApplicationContext().getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        // One editor is reused for all writes, and puts collect on it until commit applies them.
        editor = preferences.edit();
    }

    public static LegacySelfDrivingSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (LegacySelfDrivingSettings.class) {
                // Checking again inside the class lock stops a thread that waited on the lock from
                // replacing an instance another thread has just built.
                if (instance == null) {
                    instance = new LegacySelfDrivingSettings(context);
                }
            }
        }
        return instance;
    }

    public String getCurrentCityId() {
        // Returns an empty string both when nothing is stored and after release.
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

    public void release() {
        // Pending edits are applied before the fields are dropped. Callers that still hold this
        // object afterwards get default reads and writes that do nothing.
        commit();
        editor = null;
        preferences = null;
        instance = null;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getShowedGuideTimes() {
        // Returns 0 for a user with no stored count. For example, a first call with userId 42
        // reads 42_SHOWED_VOICEASSIST_GUIDE_TIMES and finds nothing.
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

    public void setOpenTrafficRoad(boolean isOpen) {
        if (editor != null) {
            editor.putBoolean(OPEN_TRAFFIC_ROAD_KEY, isOpen);
            commit();
        }
    }

    /**
     * Returns true when preferences is null after release, as well as when no value has been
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
        // Returns false after release or when the flag was never stored for this userId.
        return preferences != null && preferences.getBoolean(userId + VOICE_ASSIST_USED_SUFFIX, false);
    }

    public void setHotActivityShowTimes(int showTimes) {
        if (editor != null) {
            // The key is rebuilt from DrivingSdkParams on each call. If the SDK user changes
            // between a set and a get, the get reads a different entry.
            editor.putInt(DrivingSdkParams.getInstance()
                            .getUserInfo().getUserId() + OLD_HOT_ACTIVITY_SHOW_TIMES_KEY,
                    showTimes);
            commit();
        }
    }

    public int getHotActivityShowTimes() {
        // Reads under the same SDK-user key that setHotActivityShowTimes writes, and gives 0 when
        // absent.
        return preferences != null ? preferences.getInt(DrivingSdkParams.getInstance()
                .getUserInfo().getUserId() + OLD_HOT_ACTIVITY_SHOW_TIMES_KEY, 0) : 0;
    }

    public void setHotActivityLastShow(long time) {
        if (editor != null) {
            editor.putLong(DrivingSdkParams.getInstance()
                            .getUserInfo().getUserId() + OLD_HOT_ACTIVITY_LAST_SHOW_KEY,
                    time);
            commit();
        }
    }

    public long getHotActivityLastShow() {
        return preferences != null ? preferences.getLong(DrivingSdkParams.getInstance()
                .getUserInfo().getUserId() + OLD_HOT_ACTIVITY_LAST_SHOW_KEY, 0L) : 0L;
    }

    public void setHotActivityLastJoin(long time) {
        if (editor != null) {
            editor.putLong(DrivingSdkParams.getInstance()
                            .getUserInfo().getUserId() + OLD_HOT_ACTIVITY_LAST_JOIN_KEY,
                    time);
            commit();
        }
    }

    public long getHotActivityLastJoin() {
        // Like the other hot-activity reads, this returns 0 when no time has been stored for the
        // current SDK user.
        return preferences != null ? preferences.getLong(DrivingSdkParams.getInstance()
                .getUserInfo().getUserId() + OLD_HOT_ACTIVITY_LAST_JOIN_KEY, 0L) : 0L;
    }

    public final void commit() {
        if (editor != null) {
            // apply returns at once and writes to disk in the background, while reads from
            // preferences already see the new value.
            editor.apply();
        }
    }
}
