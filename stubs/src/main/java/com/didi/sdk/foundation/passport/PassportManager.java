// Stand-in for the passport (sign-in) SDK's manager: the signed-in driver's uid as the sign-in
// stored it (PassportStore); null while nobody is signed in.
package com.didi.sdk.foundation.passport;

public class PassportManager {

    private static final PassportManager INSTANCE = new PassportManager();

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return PassportStore.instance().getString("uid");
    }
}
