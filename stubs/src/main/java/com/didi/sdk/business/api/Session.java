// Stand-in for the business API's sign-in session: the phone number the sign-in stored
// (PassportStore); null while nobody is signed in.
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.passport.PassportStore;

public class Session {

    private static final Session INSTANCE = new Session();

    public static Session getInstance() {
        return INSTANCE;
    }

    public String getPhone() {
        return PassportStore.instance().getString("phone");
    }
}
