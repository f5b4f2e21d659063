// Stand-in for the business API's sign-in service types: the listeners told of sign-in changes.
package com.didi.sdk.business.api;

public class LoginService {

    /** Told when the signed-in session is replaced by another one. */
    public interface SessionListener {
        void onSessionReset();
    }

    /** Told when the driver signs in (true) or out (false). */
    public interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }
}
