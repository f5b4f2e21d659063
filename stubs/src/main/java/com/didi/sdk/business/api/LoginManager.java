// Stand-in for the business API's sign-in manager. No real sign-in: it watches the token that a
// sign-in stores (PassportStore, key "token") and tells its listeners what changed. A token that
// appears is a sign-in, one that goes away a sign-out, one that is replaced by another a new
// session.
package com.didi.sdk.business.api;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.sdk.foundation.passport.PassportStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private final List<LoginService.SessionListener> sessionListeners = new CopyOnWriteArrayList<>();
    private final List<LoginService.LoginStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private SharedPreferences watched;
    private String token;

    // Held here: SharedPreferences keeps its listeners weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener watcher = (prefs, key) -> {
        if (key == null || "token".equals(key)) {
            onToken(prefs.getString("token", null));
        }
    };

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void register(LoginService.SessionListener listener) {
        if (listener != null && !sessionListeners.contains(listener)) {
            sessionListeners.add(listener);
        }
        watch();
    }

    public void subscribe(LoginService.LoginStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
        watch();
    }

    private synchronized void watch() {
        SharedPreferences prefs = PassportStore.instance().prefs();
        if (prefs == null || prefs == watched) {
            return;
        }
        if (watched != null) {
            watched.unregisterOnSharedPreferenceChangeListener(watcher);
        }
        watched = prefs;
        token = prefs.getString("token", null);
        prefs.registerOnSharedPreferenceChangeListener(watcher);
    }

    private void onToken(String newToken) {
        String old;
        synchronized (this) {
            old = token;
            token = newToken;
        }
        boolean wasIn = !TextUtils.isEmpty(old);
        boolean isIn = !TextUtils.isEmpty(newToken);
        if (wasIn != isIn) {
            for (LoginService.LoginStateListener l : stateListeners) {
                l.onLoginStateChanged(isIn);
            }
        } else if (isIn && !old.equals(newToken)) {
            for (LoginService.SessionListener l : sessionListeners) {
                l.onSessionReset();
            }
        }
    }
}
