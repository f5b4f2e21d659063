// Stand-in for the passport (sign-in) SDK's account info: the company and app data that the
// sign-in stored (PassportStore); null (biz type 0) for what it did not store.
package com.didi.sdk.foundation.passport;

public class PassportInfo {

    private static final PassportInfo INSTANCE = new PassportInfo();

    public static PassportInfo getInstance() {
        return INSTANCE;
    }

    private static String get(String key) {
        return PassportStore.instance().getString(key);
    }

    public String getCompanyId() {
        return get("company_id");
    }

    public String getAppId() {
        return get("app_id");
    }

    public int bizType() {
        return PassportStore.instance().getInt("biz_type");
    }

    public String getAppName() {
        return get("app_name");
    }

    public String getFloatWindowLogo2X() {
        return get("float_window_logo_2x");
    }

    public String getAboutUsIcon2X() {
        return get("about_us_icon_2x");
    }
}
