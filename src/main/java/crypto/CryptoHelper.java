/*
 * init must run first; it stores the settings handle statically. getToken(false) returns the
 * stored token or null. getToken(true) makes a random UUID when none is stored, returns it at once
 * and writes it with apply(), which finishes in the background.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The verification SDK's client token: made once per install and kept in the "onesdk_crypto"
 * settings. Before init there is none and asking for it fails.
 */
public class CryptoHelper {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("onesdk_crypto", Context.MODE_PRIVATE);
    }

    public static String getToken(boolean create) {
        if (preferences == null) {
            throw new IllegalStateException("crypto not initialized");
        }
        String token = preferences.getString("token", null);
        if (token == null && create) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}
