// Stand-in for the business API's company info: the signed-in driver's company id from the
// sign-in settings, null when none is stored.
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.passport.PassportInfo;

public class HomeCompanyInfo {

    private static final HomeCompanyInfo INSTANCE = new HomeCompanyInfo();

    public static HomeCompanyInfo getInstance() {
        return INSTANCE;
    }

    public String getCompanyInfo() {
        return PassportInfo.getInstance().getCompanyId();
    }
}
