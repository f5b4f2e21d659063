/*
 * Both methods go through prefs(), which opens the private "privacy" SharedPreferences from the
 * app context. With no app context, reads say not agreed and writes are dropped.
 */
package com.peltelin.driver.other.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * Whether the driver agreed to the privacy policy, kept in the "privacy" settings; not agreed until
 * the agreement is recorded.
 */
public final class PrivacyManager {

    public static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPrivacyAgreed() {
        SharedPreferences prefs = prefs();
        // A missing key reads false, so a fresh install is not agreed.
        return prefs != null && prefs.getBoolean(KEY_AGREED, false);
    }

    /** Records the driver's answer to the privacy policy. */
    public void setPrivacyAgreed(boolean agreed) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk in the background but updates the in-memory value at once, so a
            // following isPrivacyAgreed sees it.
            prefs.edit().putBoolean(KEY_AGREED, agreed).apply();
        }
    }
}
