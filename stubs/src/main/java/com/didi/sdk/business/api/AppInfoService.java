// Stand-in for the business API's app info service: the host app's package name.
package com.didi.sdk.business.api;

public final class AppInfoService {

    private static final AppInfoService INSTANCE = new AppInfoService();

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return AppContextService.getInstance().getAppContext().getPackageName();
    }
}
