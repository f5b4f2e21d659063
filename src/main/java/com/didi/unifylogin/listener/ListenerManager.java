/*
 * Keeps a process-wide registry of login callbacks in static state, with no instances needed. Five
 * kinds of callback can have many subscribers; each of these lives in its own concurrent queue,
 * with add, remove and get methods. Every other kind has a single slot, a field with a setter and
 * a getter, where the last value set replaces the one before. Nothing in this class calls a
 * listener. Other code fetches the queue or slot and calls the listeners, so a listener is reached
 * only if it was registered before that fetch.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerManager {

    /**
     * ConcurrentLinkedQueue lets threads add, remove and iterate without external locking. It
     * keeps insertion order, so iterating callers see listeners in the order they were added. The
     * fields are public as well as exposed through methods, so code can change them directly, past
     * the add and remove methods.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();

    /**
     * These two queues follow the same rules as the three above: several subscribers, insertion
     * order, and duplicates allowed.
     */
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    /**
     * From here on each field holds one callback or none; it stays null until its setter runs.
     */
    public static LoginListeners.WebViewListener webViewListener;
    public static LoginListeners.WhatsAppListener whatsAppListener;
    public static LoginListeners.ModifyEmailListener modifyEmailListener;
    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;
    public static LoginListeners.SetCellListener setCellListener;
    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener;
    public static LoginListeners.MultiFactorListener multiFactorListener;
    public static LoginListeners.LoadingViewListener loadingViewListener;
    public static LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener;
    public static LoginListeners.LoginInterceptor loginInterceptor;

    /**
     * These single-slot hooks follow the same rules: a new value overwrites the old one, and null
     * clears it.
     */
    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;
    public static LoginListeners.PrivacyListener privacyListener;
    public static LoginListeners.CustomStateFragment customStateFragment;

    /**
     * These are also single slots, with the same overwrite and null rules as the fields above.
     */
    public static LoginListeners.GlobalizationListener globalizationListener;
    public static LoginListeners.FaceListener faceListener;
    public static LoginListeners.GetParamsListener getParamsListener;
    public static LoginListeners.LocationListener locationListener;
    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;
    public static LoginListeners.ExtraInfoListener extraInfoListener;
    public static LoginListeners.VerifyCodeListener verifyCodeListener;

    /**
     * Returns the live queue, not a copy, so anything a caller adds or removes through it changes
     * what every later reader sees. Its iterator is weakly consistent. A loop running while
     * another thread adds or removes will not throw ConcurrentModificationException, but it may or
     * may not see that change.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    /**
     * ConcurrentLinkedQueue.add throws NullPointerException on null, so a null listener is never
     * stored. Adding the same listener twice stores two entries, so it would be called twice by a
     * caller that iterates the queue.
     */
    public static void addLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.loginListeners.add(loginListener);
    }

    /**
     * Removes one entry equal to the argument, compared with equals. If a listener was added
     * twice, one call leaves one copy behind. Removing a listener that is absent, or null, changes
     * nothing, and the boolean result is dropped.
     */
    public static void removeLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.loginListeners.remove(loginListener);
    }

    /**
     * Returns the live jump-listener queue, with the same sharing and iteration behaviour as
     * getLoginListeners.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    /**
     * Null throws NullPointerException here too, and duplicates are kept as separate entries.
     */
    public static void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        ListenerManager.loginJumpListeners.add(loginJumpListener);
    }

    /**
     * Removes only one matching entry per call, found by equals.
     */
    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        ListenerManager.loginJumpListeners.remove(loginJumpListener);
    }

    /**
     * Returns the live logout queue itself, not a snapshot copy.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    /**
     * Null throws NullPointerException, and adding the same listener twice keeps two entries.
     */
    public static void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        ListenerManager.loginOutListeners.add(loginOutListener);
    }

    public static void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        ListenerManager.loginOutListeners.remove(loginOutListener);
    }

    /**
     * Returns the live token queue, so changes made through it are seen by every later reader.
     */
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    public static void addTokenListener(LoginListeners.TokenListener tokenListener) {
        ListenerManager.tokenListeners.add(tokenListener);
    }

    public static void removeTokenListener(LoginListeners.TokenListener tokenListener) {
        ListenerManager.tokenListeners.remove(tokenListener);
    }

    /**
     * Returns the live business-login queue itself, with the same rules as the other queue
     * getters.
     */
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    public static void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        ListenerManager.bizLoginListeners.add(bizLoginListener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        ListenerManager.bizLoginListeners.remove(bizLoginListener);
    }

    /**
     * Overwrites any previous listener without notice, so the last caller wins. Passing null
     * unregisters it.
     */
    public static void setWebViewListener(LoginListeners.WebViewListener webViewListener) {
        ListenerManager.webViewListener = webViewListener;
    }

    /**
     * Returns null when no listener has been set or it was cleared, so callers need a null check
     * before using it.
     */
    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener) {
        ListenerManager.whatsAppListener = whatsAppListener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener modifyEmailListener) {
        ListenerManager.modifyEmailListener = modifyEmailListener;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        ListenerManager.modifyPasswordListener = modifyPasswordListener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setSetCellListener(LoginListeners.SetCellListener setCellListener) {
        ListenerManager.setCellListener = setCellListener;
    }

    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    /**
     * Same single-slot rule: a second set discards the first listener.
     */
    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        ListenerManager.cancelAccFinishListener = cancelAccFinishListener;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    public static void setMultiFactorListener(LoginListeners.MultiFactorListener multiFactorListener) {
        ListenerManager.multiFactorListener = multiFactorListener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    /**
     * Same single-slot rule applies here: the last value set wins, and null clears the slot.
     */
    public static void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener) {
        ListenerManager.refreshTicketInvalidListener = refreshTicketInvalidListener;
    }

    public static LoginListeners.RefreshTicketInvalidListener getRefreshTicketInvalidListener() {
        return refreshTicketInvalidListener;
    }

    /**
     * Only one interceptor can be registered. Setting a second silently replaces the first instead
     * of chaining the two.
     */
    public static void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        ListenerManager.loginInterceptor = loginInterceptor;
    }

    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate) {
        ListenerManager.guidePermissionsDelegate = guidePermissionsDelegate;
    }

    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setPrivacyListener(LoginListeners.PrivacyListener privacyListener) {
        ListenerManager.privacyListener = privacyListener;
    }

    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    /**
     * Stores whatever object is passed in. Null clears the slot.
     */
    public static void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.customStateFragment = customStateFragment;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener globalizationListener) {
        ListenerManager.globalizationListener = globalizationListener;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setFaceListener(LoginListeners.FaceListener faceListener) {
        ListenerManager.faceListener = faceListener;
    }

    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    public static void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        ListenerManager.getParamsListener = getParamsListener;
    }

    /**
     * This getter has the same name as the field it returns. That compiles because Java keeps
     * method names and field names separate. It does not follow the get-plus-type pattern used by
     * the other getters, so a search for getGetParamsListener finds nothing.
     */
    public static LoginListeners.GetParamsListener getParamsListener() {
        return getParamsListener;
    }

    public static void setLocationListener(LoginListeners.LocationListener locationListener) {
        ListenerManager.locationListener = locationListener;
    }

    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate) {
        ListenerManager.loginBaseActivityDelegate = loginBaseActivityDelegate;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener extraInfoListener) {
        ListenerManager.extraInfoListener = extraInfoListener;
    }

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    /**
     * Same single-slot behaviour: replaces any earlier listener, and null clears it.
     */
    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener verifyCodeListener) {
        ListenerManager.verifyCodeListener = verifyCodeListener;
    }

    /**
     * Returns null until setVerifyCodeListener has stored a value.
     */
    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

}
