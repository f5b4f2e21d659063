// Stand-in for the business API's business info service: the business id is the biz type that the
// sign-in stored (PassportInfo), 0 before a sign-in.
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.passport.PassportInfo;

public final class BusinessInfoService {

    private static final BusinessInfoService INSTANCE = new BusinessInfoService();

    public static BusinessInfoService getInstance() {
        return INSTANCE;
    }

    public int getBusinessId() {
        return PassportInfo.getInstance().bizType();
    }
}
