// Stand-in for the business API's user info: the token the sign-in stored (PassportStore); null
// while nobody is signed in.
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.passport.PassportStore;

public class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return PassportStore.instance().getString("token");
    }
}
