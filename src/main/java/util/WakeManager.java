package util;

import android.app.Activity;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps an activity's screen on while any hold on it is taken. A hold is named by (type, flag);
 * the screen stays on until every hold is released.
 */
public final class WakeManager {

    private static final Map<Activity, WakeManager> MANAGERS = new WeakHashMap<>();

    private final Activity activity;
    private final Map<String, Integer> holds = new HashMap<>();

    private WakeManager(Activity activity) {
        this.activity = activity;
    }

    /** Null without an activity. */
    public static synchronized WakeManager from(Activity activity) {
        if (activity == null) {
            return null;
        }
        WakeManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new WakeManager(activity);
            MANAGERS.put(activity, manager);
        }
        return manager;
    }

    public void acquire(int type, int flag) {
        holds.merge(type + ":" + flag, 1, Integer::sum);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void release(int type, int flag) {
        String key = type + ":" + flag;
        Integer count = holds.get(key);
        if (count == null) {
            return;
        }
        if (count > 1) {
            holds.put(key, count - 1);
        } else {
            holds.remove(key);
        }
        if (holds.isEmpty()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
