/*
 * Singleton wrapper over the SharedPreferences file map_DidiNaviPref that stores live-view marker
 * and photo URLs, a POI id, a reminder text, two tip counters and whether the last navigation was
 * fast. Setters share one lazily created Editor, write one key and call commit, which applies the
 * change asynchronously. Getters read straight from prefs with fixed defaults. clear drops the
 * editor, prefs and singleton so that the next getInstance builds a fresh object.
 */
package n8;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class NaviPrefs {
    public final static String DEFAULT_PREF_NAME = "DidiNaviPref";
    public final static String MAP_PREF_NAME = "map_DidiNaviPref";
    /**
     * Holds the one shared object; it is reset to null only by clear.
     */
    public static NaviPrefs instance;
    /**
     * Created by the first setter and then reused, so edits from every setter go through the same
     * Editor until clear.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;


    public static final String PIC_POI_ID_KEY = "LIVE_VIEW_PIC_POI_ID";
    public static final String REMIND_MSG_KEY = "LIVE_VIEW_REMIND_MSG";

    public static final String MARKER_DAY_URL_KEY = "LIVE_VIEW_MARKER_DAY_URL";
    public static final String MARKER_NIGHT_URL_KEY = "LIVE_VIEW_MARKER_NIGHT_URL";

    public static final String TOUCH_TO_CLOSE_GUIDE_TIMES_KEY = "NAV_TOUCH_TO_CLOSE_GUIDE_TIMES";
    public static final String ZOOMALL_TIP_TIMES_KEY = "ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES";

    public static final String LAST_NAVI_IS_FAST_KEY = "LAST_NAVI_IS_FAST";
    public static final String PHOTOS_URL_DAY_KEY = "LIVE_VIEW_PHOTOS_URL_DAY";
    public static final String PHOTOS_URL_NIGHT_KEY = "LIVE_VIEW_PHOTOS_URL_NIGHT";


    public NaviPrefs(Context context) {
        // The application context is used so that the singleton does not keep an Activity alive.
        Context appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(MAP_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the first caller's context builds the object, and contexts passed
     * later are ignored.
     */
    public static NaviPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (NaviPrefs.class) {
                if (instance == null) {
                    instance = new NaviPrefs(context);
                }
            }
        }
        return instance;
    }

    public int getTouchToCloseGuideTimes() {
        return prefs.getInt(TOUCH_TO_CLOSE_GUIDE_TIMES_KEY, 0);
    }

    public void setPhotosUrlNight(Set<String> list) {
        if (editor == null) {
            editor = prefs.edit();
        }

        // An empty set removes the key instead of being stored, so getPhotosUrlNight then returns
        // its null default.
        if (ev.CollectionUtils.isEmpty(list)) {
            editor.remove(PHOTOS_URL_NIGHT_KEY);
        } else {
            editor.putStringSet(PHOTOS_URL_NIGHT_KEY, list);
        }

        commit();
    }

    public final void commit() {
        if (editor != null) {
            // apply updates memory at once and writes to disk in the background, so a getter
            // called right after a setter already sees the new value.
            editor.apply();
        }
    }

    public Set<String> getPhotosUrlNight() {
        return prefs.getStringSet(PHOTOS_URL_NIGHT_KEY, null);
    }

    public boolean isLastNaviFast() {
        return prefs.getBoolean(LAST_NAVI_IS_FAST_KEY, false);
    }

    public void setMarkerDayUrl(String markerUrl) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(MARKER_DAY_URL_KEY, markerUrl);
        commit();
    }

    public void setMarkerNightUrl(String markerUrl) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(MARKER_NIGHT_URL_KEY, markerUrl);
        commit();
    }

    public void setRemindMsg(String remindMsg) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(REMIND_MSG_KEY, remindMsg);

        commit();
    }

    public String getMarkerDayUrl() {
        return prefs.getString(MARKER_DAY_URL_KEY, "");
    }

    public void setTouchToCloseGuideTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }
        // Negative counts are stored as 0, so -3 becomes 0; setZoomallTipTimes has no such clamp.
        if (times < 0) times = 0;
        editor.putInt(TOUCH_TO_CLOSE_GUIDE_TIMES_KEY, times);
        commit();
    }

    public String getPicPoiId() {
        return prefs.getString(PIC_POI_ID_KEY, "");
    }

    /**
     * Pending edits are applied before the editor is dropped. Afterwards this object has null
     * prefs, so callers must get a new one through getInstance.
     */
    public void clear() {
        commit();
        editor = null;
        prefs = null;
        instance = null;
    }

    public void setPicPoiId(String picPoiId) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(PIC_POI_ID_KEY, picPoiId);
        commit();
    }

    public String getRemindMsg() {
        return prefs.getString(REMIND_MSG_KEY, "");
    }

    public String getMarkerNightUrl() {
        return prefs.getString(MARKER_NIGHT_URL_KEY,"");
    }

    public void setLastNaviIsFast(boolean isFast) {
        // Each change is logged through MapRouterLog at info level.
        MapRouterLog.info("DidiNaviPref", "setLastNaviIsFast:" + isFast);
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean(LAST_NAVI_IS_FAST_KEY, isFast);
        commit();
    }

    public int getZoomallTipTimes() {
        return prefs.getInt(ZOOMALL_TIP_TIMES_KEY, 0);
    }

    public Set<String> getPhotosUrlDay() {
        return prefs.getStringSet(PHOTOS_URL_DAY_KEY, null);
    }

    public void setZoomallTipTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putInt(ZOOMALL_TIP_TIMES_KEY, times);
        commit();
    }

    public void setPhotosUrlDay(Set<String> list) {
        if (editor == null) {
            editor = prefs.edit();
        }
        if (ev.CollectionUtils.isEmpty(list)) {
            editor.remove(PHOTOS_URL_DAY_KEY);
        } else {
            editor.putStringSet(PHOTOS_URL_DAY_KEY, list);
        }
        commit();
    }
}
