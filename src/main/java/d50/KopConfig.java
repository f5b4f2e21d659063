/*
 * Holds the gateway URL, app key, secret and extra headers as process-wide static state. That
 * state is filled from a tracker context and an environment context. The key, secret and URL
 * setters ignore null input, and the URL setter also ignores empty input, so earlier or default
 * values stay in place.
 */
package d50;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

/**
 * KOP配置
 *
 */
public class KopConfig {
    public static final String URL_KOP = "https://kop.example:443/gateway?";
    public static final String URL_KOP_OSIM = "https://kop-osim.example:443/kop_osim/gateway?";
    /**
     * Starts as URL_KOP and changes only when setUrlKop receives a non-empty value.
     */
    public static String urlKop = URL_KOP;

    public static String appKey = "";
    public static String appSecret = "";
    /**
     * Null until setKopHeaders runs.
     */
    public static Map<String, String> kopHeaders;

    /**
     * 设置AppKey
     */
    public static void setAppKey(String appKey) {
        if (appKey != null) {
            KopConfig.appKey = appKey;
        }
    }

    /**
     * 设置AppSecret
     *
     */
    public static void setAppSecret(String appSecret) {
        if (appSecret != null) {
            KopConfig.appSecret = appSecret;
        }
    }

    /**
     * 设置kop链接
     * @param urlKop kop链接
     */
    public static void setUrlKop(String urlKop) {
        if (!TextUtils.isEmpty(urlKop)) {
            KopConfig.urlKop = urlKop;
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getUrlKop() {
        return urlKop;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setKopHeaders(Map<String, String> kopHeaders) {
        // Stores a copy, so later changes to the caller's map do not show here. A null map makes
        // the HashMap constructor throw NullPointerException, and applyEnv passes the env value
        // straight through.
        KopConfig.kopHeaders = new HashMap<>(kopHeaders);
    }

    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    public static void applyContext(ITrackerContext context) {
        if (context != null) {
            setAppKey(context.getAppKey());
            setAppSecret(context.getAppSecret());
        }
    }

    public static void applyEnv(IEnvContext env) {
        if (env != null) {
            setUrlKop(env.getUrlKop());
            setKopHeaders(env.getKopHeaders());
        }
    }
}
