/*
 * Keeps settings in the "imconfig" preference store as a lazily created singleton that listens to
 * LoginManager for login state and session events. A change to logged-out resets day info, sign
 * flag, DNS push IP, log flag and navigation flag to their defaults and drops the second index
 * menu entry. A session reset drops only that menu entry. Order IDs from push accumulate in one
 * string joined by "|".
 */
package app.config;

import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.api.LoginService;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.util.TimeUtil;

public final class ImConfig extends BaseSpConfig implements LoginService.SessionListener, LoginService.LoginStateListener {
    public static final String HAVE_NEW_VERSION = "have_new_version";
    public static ImConfig instance;

    @Override
    public String getConfigName() {
        return "imconfig";
    }

    public ImConfig() {
        LoginManager.getInstance().register(this);
        LoginManager.getInstance().subscribe(this);
    }

    /**
     * Creates the instance on the first call, which also registers it with LoginManager; later
     * calls return the same object.
     */
    public static synchronized ImConfig getInstance() {
        ImConfig imConfig;
        synchronized (ImConfig.class) {
            if (instance == null) {
                instance = new ImConfig();
            }
            imConfig = instance;
        }
        return imConfig;
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (!isLogin) {
            logout(true);
        }
    }

    @Override
    public void onSessionReset() {
        logout(false);
    }

    // Always drops the second menu info; the remaining values are reset only on a full logout.
    public void logout(boolean clear) {
        setIndexMenuInfo2("");
        if (clear) {
            reset();
        }
    }

    public void reset() {
        setDayInfo(null);
        setDayInfoTime(0);
        setSignFlag(false);
        setDnsPushIp(null);
        // 1 matches the default that getLogEnable returns when the key is absent.
        setLogEnable(1);
        setNavOn(false);
    }

    public void setDayInfo(String value) {
        putString("day_info", value);
    }

    public void setDayInfoTime(long time) {
        putLong("dayinfo_time", time);
    }

    public void setLogEnable(int enable) {
        putInt("log_enable", enable);
    }

    public int getLogEnable() {
        return getInt("log_enable", 1);
    }

    public String getIndexMenuInfo() {
        return getString("index_menu_info", null);
    }

    public void setIndexMenuInfo(String menu) {
        putString("index_menu_info", menu);
    }

    public void setSignFlag(boolean showSign) {
        putBoolean("sign_flag", showSign);
    }

    public void setDnsPushIp(String ip) {
        putString("DNSPushIp", ip);
        // The timestamp follows the IP: an empty IP also zeroes DNSPushTime, while a non-empty IP
        // records the current time.
        if (TextUtil.isEmpty(ip)) {
            putLong("DNSPushTime", 0);
        } else {
            putLong("DNSPushTime", TimeUtil.currentTime());
        }
    }

    public void setNavOn(boolean isNavOn) {
        putBoolean("is_nav_on", isNavOn);
    }

    public void setOidFromPush(String oid) {
        String oidFromPushTemp = getOidFromPush();
        // Appends to the stored list, e.g. stored "a" plus oid "b" becomes "a|b", then "a|b|c". An
        // empty stored value starts the list without a leading separator.
        if (TextUtil.isEmpty(oidFromPushTemp)) {
            putString("oid_got_from_push", oid);
            return;
        }
        putString("oid_got_from_push", oidFromPushTemp + "|" + oid);
    }

    public String getOidFromPush() {
        return getString("oid_got_from_push", "");
    }

    public void setIndexMenuInfo2(String menu) {
        putString("index_menu_info2", menu);
    }
}
