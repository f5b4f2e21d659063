/*
 * Singleton that links guide-bubble and navigation-page events to the user session, stored
 * preferences and the shared VoiceManager. Most user-bound steps need a non-empty UserSession id,
 * and otherwise they only log. attachNavAssistant and detachNavAssistant bracket the navigation
 * page, and setBubbleListener switches VoiceManager to the main page. shouldShowGuideBubble
 * combines a remote toggle, the stored preferences and the registered listener into a single
 * decision.
 */
package b8;

import a8.UserSession;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import n8.AppUtils;
import n8.VoiceAssistPrefs;
import n8.VoiceLogger;

public class NavVoiceManager {
    public static final String TAG_TITLE = "voas_";
    public static final String TAG = TAG_TITLE + "VAManager";
    
    public static NavVoiceManager instance;
    public GuideBubbleListener bubbleListener;
    public NavAssistant navAssistant;

    /**
     * Lazily creates the shared instance. The second null check under the class lock keeps a
     * thread that waited on the lock from replacing an instance another thread just created.
     */
    public static NavVoiceManager getInstance() {
        if (instance == null) {
            synchronized (NavVoiceManager.class) {
                if (instance == null) {
                    instance = new NavVoiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reports the bubble as shown. A null latLng skips the report without logging, while an empty
     * user id logs and returns.
     */
    public void showGuideBubbleInNav(LatLng latLng, String cityId) {
        String userId = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            VoiceLogger.error(TAG, "VAGuideBubbleInNavShow failed for mUserId is null");
            return;
        }
        if (latLng != null) {
          com.didi.map.sdk.assistant.business.GuideBubbleReporter.reportShow(latLng.latitude, latLng.longitude, userId, cityId);
        }
    }

    /** 清空回调监听*/
    public void clearListeners() {
        if (bubbleListener!= null) {
            bubbleListener = null;
        }

        if (navAssistant != null) {
            navAssistant = null;
        }
    }

    public void onGuideBubbleClick(LatLng latLng, String cityId) {
        String userId = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            VoiceLogger.error(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        if (latLng != null) {
            com.didi.map.sdk.assistant.business.GuideBubbleReporter.reportClick(latLng.latitude, latLng.longitude, userId, cityId);
        }
    }

    /** 设置当前在导航页 */
    public void attachNavAssistant(NavAssistant assistant) {
        // The page is set to navi_page before onNavPageEnter runs, so VoiceManager is already on
        // that page when it is notified.
        VoiceManager.getInstance().setPage("navi_page");
        navAssistant = assistant;
        VoiceManager.getInstance().onNavPageEnter();
    }
    public GuideBubbleListener getBubbleListener() {
        return bubbleListener;
    }

    /**
     * Releases VoiceManager first, then drops both the bubble listener and the assistant.
     */
    public void release() {
        VoiceManager.getInstance().release();
        clearListeners();
    }

    /**
     * Stores the time that shouldShowGuideBubble later compares with today. Context is checked
     * first, so a null context is the error logged when both values are missing.
     */
    public void setSelfNavLastShowTime(Context context, long time) {
        String userId = UserSession.getInstance().getUserId();
        if (context == null) {
            VoiceLogger.error(TAG, "setSelfNavLastShowVoiceGuideTime failed for context is null");
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            VoiceLogger.error(TAG, "setSelfNavLastShowVoiceGuideTime failed for mUserId is null");
            return;
        }
        VoiceAssistPrefs.getInstance(context).setLastShowGuideTime(userId, time);
    }
    /** 离开导航页 */
    public void detachNavAssistant() {
        // Only the assistant is cleared. A registered bubble listener survives, so
        // shouldShowGuideBubble keeps returning false until clearListeners or release runs.
        navAssistant = null;
        VoiceManager.getInstance().onNavPageExit();
    }

    public NavAssistant getNavAssistant() {
        return navAssistant;
    }

    /**
     * 1.VA语音导航使用过返回FALSE
     * 2.本日有VA语音导航气泡返回FALSE
     */
    public boolean shouldShowGuideBubble(Context context) {
        if (context == null) {
            VoiceLogger.error(TAG, "shouldShowNavGuideBubble return false for context is null");
            return false;
        }
        String userId = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            VoiceLogger.error(TAG, "shouldShowNavGuideBubble return false for userId is null");
            return false;
        }
        IToggle apolloToggle = Apollo.getToggle("map_hmi_didi_assistant_guide");
        if (apolloToggle == null || !apolloToggle.allow()) {
            VoiceLogger.error(TAG, "shouldShowNavGuideBubble return false for Apollo");
            return false;
        }

        if (VoiceAssistPrefs.getInstance(context).isUsed(userId)) {
            VoiceLogger.debug(TAG, "shouldShowNavGuideBubble return false for isUsedVoiceassist");
            return false;
        }

        long lastShowTime = VoiceAssistPrefs.getInstance(context).getLastShowGuideTime(userId);
        // A stored value of 0 or less skips the same-day check. Only a positive time that falls on
        // today blocks the bubble.
        if (lastShowTime > 0 && AppUtils.isToday(lastShowTime)) {
            VoiceLogger.debug(TAG, "shouldShowNavGuideBubble return false for today have show");
            return false;
        }

        // Any registered bubble listener blocks the bubble, even after every earlier check passed.
        if (bubbleListener != null) {
            VoiceLogger.debug(TAG, "shouldShowNavGuideBubble return false for current is self driving ");
            return false;
        }

        return true;
    }

    /**
     * Writes the flag that shouldShowGuideBubble reads through isUsed. Passing true makes it
     * return false for this user from then on.
     */
    public void setVoiceGuideEnabled(Context context, boolean b) {
        String userId = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            VoiceLogger.error(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        VoiceAssistPrefs.getInstance(context).setUsed(userId, b);
    }

    /**
     * 外部自定义气泡监听
     */
    public void setBubbleListener(GuideBubbleListener bubbleListener) {
        // Passing null still switches VoiceManager to main_page while removing the listener.
        this.bubbleListener = bubbleListener;
         VoiceManager.getInstance().setPage("main_page");
    }
}
