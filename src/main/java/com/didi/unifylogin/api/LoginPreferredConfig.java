/*
 * Holds process-wide login settings as public static fields that callers set and later read back.
 * Most entries are a plain field with a setter and, for the earlier ones, a getter; entries from
 * loginScene onward have setters only and are read straight from the fields. Only preferredValues
 * is a concurrent structure; the other fields are ordinary non-volatile statics, so a value set on
 * one thread is not guaranteed visible on another without outside coordination. Two methods do
 * more than store or return a field: getTextAdapter binds a messenger to the shared adapter, and
 * setNeedRefresh forwards a true flag to LoginStore.
 */
package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.store.LoginStore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginPreferredConfig {

    /**
     * Stored by reference, not copied, so later changes to the caller's list show through
     * getLoginTypes; null until setLoginTypes is called.
     */
    public static List<String> loginTypes;
    public static String policyText;
    public static String agreementText;
    public static String dialogText;
    /**
     * Starts as a default instance; getTextAdapter builds a fresh one if setTextAdapter was given
     * null.
     */
    public static LoginTextAdapter textAdapter = new LoginTextAdapter();
    public static List<ILoginConfigApi.Law> laws;
    public static boolean needRefresh;
    public static boolean passwordLoginEnabled;
    public static boolean smsLoginEnabled;
    public static boolean permissionCheckEnabled;
    /**
     * Defaults differ per flag: email, WeChat, overall login, one-key and auto-SMS start enabled,
     * auto-login and guide start disabled, and the remaining booleans start false by Java default.
     */
    public static boolean emailLoginEnabled = true;
    public static boolean cellLoginEnabled;
    public static boolean wechatLoginEnabled = true;
    public static boolean loginEnabled = true;
    public static boolean autoLoginEnabled = false;
    public static boolean oneKeyEnabled = true;
    public static int windowStyle = -1; //窗口样式
    public static int screenOrientation;
    public static boolean autoSmsEnabled = true;
    /**
     * Stays -1 until setPolicy supplies a color; setPolicy writes the policy text and this color
     * together in one call.
     */
    public static int policyTextColor = -1;
    /**
     * Defaults to the OneLoginStyle style resource; setButtonStyle stores whatever int it is given
     * without checking it.
     */
    public static int buttonStyle = R.style.OneLoginStyle;
    public static boolean modifyPasswordEnabled = true;
    public static boolean guideEnabled = false;
    public static final int GRAY_BUTTON = 0;
    public static final int ORANGE_BUTTON = 1;
    public static final int ORANGE_GRADUAL_BUTTON = 2;
    public static final int ONE_KEY_PURPLR_BUTTON = 3;
    public static final int ONE_KEY_PINK_BUTTON = 4;

    public static boolean isGuideEnabled() {
        return guideEnabled;
    }

    public static boolean isLoginEnabled() {
        return loginEnabled;
    }

    public static void setLoginEnabled(boolean enabled) {
        loginEnabled = enabled;
    }

    public static boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    public static void setAutoLoginEnabled(boolean enabled) {
        autoLoginEnabled = enabled;
    }

    public static void setPolicy(String policy, int textColor) {
        policyText = policy;
        policyTextColor = textColor;
    }

    public static int getPolicyTextColor() {
        return policyTextColor;
    }

    public static void setAgreementText(String agreement) {
        agreementText = agreement;
    }

    public static void setPasswordLoginEnabled(boolean enabled) {
        passwordLoginEnabled = enabled;
    }

    public static void setEmailLoginEnabled(boolean enabled) {
        emailLoginEnabled = enabled;
    }

    public static void setPermissionCheckEnabled(boolean enabled) {
        permissionCheckEnabled = enabled;
    }

    public static void setCellLoginEnabled(boolean enabled) {
        cellLoginEnabled = enabled;
    }

    public static void setWechatLoginEnabled(boolean enabled) {
        wechatLoginEnabled = enabled;
    }

    public static void setOneKeyEnabled(boolean enabled) {
        oneKeyEnabled = enabled;
    }

    public static boolean isEmailLoginEnabled() {
        return emailLoginEnabled;
    }

    public static boolean isCellLoginEnabled() {
        return cellLoginEnabled;
    }

    public static boolean isWechatLoginEnabled() {
        return wechatLoginEnabled;
    }

    public static boolean isOneKeyEnabled() {
        return oneKeyEnabled;
    }

    public static boolean isSmsLoginEnabled() {
        return smsLoginEnabled;
    }

    public static void setSmsLoginEnabled(boolean enabled) {
        smsLoginEnabled = enabled;
    }

    public static String getPolicyText() {
        return policyText;
    }

    public static String getAgreementText() {
        return agreementText;
    }

    public static void setDialogText(String text) {
        dialogText = text;
    }

    public static String getDialogText() {
        return dialogText;
    }

    public static void setLoginTypes(List<String> types) {
        loginTypes = types;
    }

    public static boolean isPermissionCheckEnabled() {
        return permissionCheckEnabled;
    }

    public static void setTextAdapter(LoginTextAdapter textHandler) {
        textAdapter = textHandler;
    }

    /**
     * Every call rebinds the one shared adapter to the given messenger, so the adapter serves
     * whichever messenger asked last, and earlier callers still holding the returned reference see
     * that change. The null check restores a default instance after setTextAdapter(null).
     */
    public static LoginTextAdapter getTextAdapter(FragmentMessenger messenger) {
        if (textAdapter == null) {
            textAdapter = new LoginTextAdapter();
        }
        textAdapter.setMessenger(messenger);
        return textAdapter;
    }

    public static void setLaws(List<ILoginConfigApi.Law> list) {
        laws = list;
    }

    public static List<ILoginConfigApi.Law> getLaws() {
        return laws;
    }

    public static void setWindowStyle(int style) {
        windowStyle = style;
    }

    public static int getWindowStyle() {
        return windowStyle;
    }

    public static void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public static int getScreenOrientation() {
        return screenOrientation;
    }

    public static void setAutoSmsEnabled(boolean enabled) {
        autoSmsEnabled = enabled;
    }

    public static boolean isAutoSmsEnabled() {
        return autoSmsEnabled;
    }

    public static boolean isPasswordLoginEnabled() {
        return passwordLoginEnabled;
    }

    public static boolean isModifyPasswordEnabled() {
        return modifyPasswordEnabled;
    }

    public static void setModifyPasswordEnabled(boolean enabled) {
        modifyPasswordEnabled = enabled;
    }

    /**
     * Only a true value is pushed to LoginStore; passing false clears the local flag but makes no
     * call to LoginStore, so a store flag set earlier stays as it was. For example,
     * setNeedRefresh(true) then setNeedRefresh(false) leaves isNeedRefresh false while LoginStore
     * was told true once.
     */
    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
        if (isNeedRefresh()) {
            LoginStore.getInstance().setNeedRefresh(true);
        }
    }

    public static boolean isNeedRefresh() {
        return needRefresh;
    }

    public static void setButtonStyle(int style) {
        buttonStyle = style;
    }

    public static List<String> getLoginTypes() {
        return loginTypes;
    }

    public static int getButtonStyle() {
        return buttonStyle;
    }

    /**
     * The parameter shadows the static field, so the class name is needed to assign the field
     * rather than the parameter itself.
     */
    public static void setGuideEnabled(boolean guideEnabled) {
        LoginPreferredConfig.guideEnabled = guideEnabled;
    }

    /**
     * Fields from here down have setters but no getters in this class, so they can only be read
     * through the public fields; each non-final one starts at the Java default of 0, false or null
     * until set.
     */
    public static int loginScene;
    public static List<String> countryWhitelist;
    public static boolean guestEnabled;
    public static boolean privacyEnabled;
    public static boolean faceEnabled;
    public static String defaultPhone;
    public static String countryCode;
    /**
     * ConcurrentHashMap rejects null keys, so setPreferredValue(null, 1) throws
     * NullPointerException instead of storing an entry.
     */
    public static final Map<String, Integer> preferredValues = new ConcurrentHashMap<>();
    public static boolean thirdPartyEnabled;
    public static boolean webViewEnabled;
    public static boolean newDialogStyleEnabled;
    public static boolean mfaEnabled;
    public static boolean logEnabled;

    public static void setLoginScene(int scene) {
        loginScene = scene;
    }

    public static void setCountryWhitelist(List<String> whitelist) {
        countryWhitelist = whitelist;
    }

    public static void setGuestEnabled(boolean enabled) {
        guestEnabled = enabled;
    }

    public static void setPrivacyEnabled(boolean enabled) {
        privacyEnabled = enabled;
    }

    public static void setFaceEnabled(boolean enabled) {
        faceEnabled = enabled;
    }

    public static void setDefaultPhone(String phone) {
        defaultPhone = phone;
    }

    public static void setCountryCode(String code) {
        countryCode = code;
    }

    /**
     * The int is boxed to Integer on insert, and a repeated key overwrites: setting key "a" to 1
     * and then 2 leaves a single entry mapping to 2.
     */
    public static void setPreferredValue(String key, int value) {
        preferredValues.put(key, value);
    }

    public static void setThirdPartyEnabled(boolean enabled) {
        thirdPartyEnabled = enabled;
    }

    public static void setWebViewEnabled(boolean enabled) {
        webViewEnabled = enabled;
    }

    public static void setNewDialogStyleEnabled(boolean enabled) {
        newDialogStyleEnabled = enabled;
    }

    public static void setMfaEnabled(boolean enabled) {
        mfaEnabled = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

}
