// Stand-in for the business API's entry point that businesses call: the host's context, event
// tracking (to the log, through the Omega stand-in), page names, the signed-in driver's info, named
// key-value stores, the brand colours, the loading dialog and pay pushes (logged).
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.foundation.passport.PassportStore;
import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public class BusinessApi {

    private static final BusinessApi INSTANCE = new BusinessApi();

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    /** The signed-in driver's own data, as the sign-in stored it (PassportStore). */
    public static class DriverInfo {
        /** The driver's WeChat id; null when the sign-in stored none. */
        public String getWechatId() {
            return PassportStore.instance().getString("wechat_id");
        }
    }

    public Context getAppContext() {
        return AppContextProvider.getInstance().getAppContext();
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        Omega.trackEvent(eventId, params);
    }

    /** The page an activity shows: its class's simple name; null without an activity. */
    public String getPageName(Activity activity) {
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    public DriverInfo getDriverInfo() {
        return new DriverInfo();
    }

    /** The named key-value store. */
    public PreferenceStore.Preferences getStorage(String name) {
        return PreferenceService.getInstance().getPreferences(name);
    }

    /** A pay push for the host; the host does nothing with it but log it. */
    public void onPayPushMessage(Object msg) {
        LogHolder.getLogger().info("BusinessApi", "pay push: " + msg);
    }

    public int highlightColor() {
        return android.graphics.Color.parseColor(ThemeServiceHolder.getThemeService().getHighlightColor());
    }

    /** The host's colour "first_color", else the highlight colour, as "#AARRGGBB". */
    public String gradientStartColor() {
        return String.format("#%08X", hostColor("first_color"));
    }

    /** The host's colour "main_color", else the highlight colour, as "#AARRGGBB". */
    public String gradientEndColor() {
        return String.format("#%08X", hostColor("main_color"));
    }

    private int hostColor(String name) {
        Context context = getAppContext();
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return id == 0 ? highlightColor() : context.getColor(id);
    }

    public void dismissLoading() {
        DialogServiceHolder.getDialogService().dismissLoading();
    }
}
