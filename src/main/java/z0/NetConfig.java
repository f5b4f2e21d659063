/*
 * Keeps process-wide network settings in static fields and applies them to request builders. For
 * signed requests with a source, init stores the app context and flags and registers src and
 * signVersion as extra parameters. addCommonParams then writes the app version, device fields and
 * those extras into a builder through addParam, reading the appContext that init set. A shared
 * listener list receives successes from the callback base classes, and resolveUrl can rewrite URLs
 * through a HostConfig.
 */
package z0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.dr.util.AppInfoUtil;
import com.didi.dr.util.ContextUtil;
import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.rpc.http.hundredfiftyoneuomputfqf_2;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import params.Param;
import params.SimpleParam;

import util.CollectionUtil;
import util.DeviceUtil;
import util.LogUtil;
import util.StringUtil;

public class NetConfig {

    public static Context appContext;
    public static String src;
    public static final String SRC = "src";
    public static boolean isNeedSign;
    public static boolean isOnline;
    public static final String SRC_VALUE_DEBUG = "101";
    public static final String SRC_VALUE_INSTALL_TOOL = "107";
    public static final String SRC_VALUE_ONLINE = "2";
    public static boolean allowRootCACheck;
    public static HostConfig hostConfig;
    /**
     * Extra request parameters that addCommonParams writes last. setExtraParam replaces an entry
     * with the same name instead of adding a second one.
     */
    public static CopyOnWriteArrayList<Param> extraParams;
    public static CopyOnWriteArrayList<ResponseListener> listeners;

    public static final String KEY_COOKIE = "Cookie";
    public static final String KEY_VERSION_NAME = "versionName";
    public static final String KEY_VERSION_CODE = "versionCode";
    public static final String KEY_SYSTEM_VERSION = "systemVersion";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_MANUFACTURER = "manufacturer";

    public static final String KEY_IMEI= "imei";
    public static final String KEY_MODEL = "model";
    public static final String SIGN_VERSION = "signVersion";
    public static final String SIGN_VERSION_VALUE = "2.0";
    public static final String SIGN_PARAM = "SignParam=";

    /**
     * Listeners are stored raw, so each non-null listener gets every response, whatever type it
     * declares. Iteration runs over a snapshot, so a listener added during a callback waits for
     * the next response.
     */
    public static <T extends BaseResponse> void notifyListeners(T response) {
        if (listeners != null) {
            for (ResponseListener<T> listener : listeners) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }
    }

    /**
     * The list is created lazily on the first registration; until then notifyListeners does
     * nothing.
     */
    public static void addListener(ResponseListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    public static void addExtraParams(hundredfiftyoneuomputfqf_2.hundredfiftyonebbtiyhrxz_2 builder, List<Param> extraParams) {
        if (!CollectionUtil.isEmpty(extraParams)) {
            for (Param extraParam : extraParams) {
                addParam(builder, extraParam.getName(), extraParam.getValue());
            }
        }
    }

    public static void setHostConfig(HostConfig hostConfig) {
        NetConfig.hostConfig = hostConfig;
    }

    public static void setExtraParam(@NonNull String name, @NonNull String value) {
        if (extraParams == null) {
            synchronized (NetConfig.class) {
                if (extraParams == null) {
                    extraParams = new CopyOnWriteArrayList<>();
                }
            }
        }

        // Replacement removes the old entry and appends the new one, so setting an existing name
        // moves it to the end of the list.
        Param findParam = null;
        for (Param param : extraParams) {
            if (param != null && name.equals(param.getName())) {
                findParam = param;
                break;
            }
        }
        if (findParam != null) {
            extraParams.remove(findParam);
        }
        extraParams.add(new SimpleParam(name, StringUtil.safeString(value)));
    }

    public static void setAllowRootCACheck(boolean flag) {
        allowRootCACheck = flag;
    }

    /**
     * Does nothing for a null builder. Each group of fields sits in its own try, so a failure
     * skips only the rest of that group. For example, if getSystemVersion throws, deviceId is
     * skipped but the extras are still added.
     */
    public static void addCommonParams(hundredfiftyoneuomputfqf_2.hundredfiftyonebbtiyhrxz_2 builder) {
        if (builder == null) {
            return;
        }

        try {
            String[] ver = AppInfoUtil.getVersionInfo(appContext);
            // The version array is read as name at index 0 and code at index 1.
            addParam(builder, KEY_VERSION_CODE, ver[1]);
            addParam(builder, KEY_VERSION_NAME, ver[0]);
        } catch (Exception e) {
            LogUtil.e("initBuilder", Log.getStackTraceString(e));
        }
        try {
            addParam(builder, KEY_IMEI, DeviceUtil.getImei(appContext));
        } catch (Exception e) {
            LogUtil.e("initBuilder", Log.getStackTraceString(e));
        }

        try {
            addParam(builder, KEY_MANUFACTURER, Build.MANUFACTURER);
            addParam(builder, KEY_SYSTEM_VERSION, DeviceUtil.getSystemVersion());
            addParam(builder, KEY_DEVICE_ID, DeviceUtil.getDeviceId());
        } catch (Exception e) {
            LogUtil.e("initBuilder", Log.getStackTraceString(e));
        }
        if (!CollectionUtil.isEmpty(extraParams)) {
            addExtraParams(builder, extraParams);
        }
    }

    /**
     * Empty or null names are skipped. Each value passes through safeString and then encodeParam
     * before it reaches the builder.
     */
    public static void addParam(hundredfiftyoneuomputfqf_2.hundredfiftyonebbtiyhrxz_2 builder, String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            builder.hundredfiftyonetrrfd(name, StringUtil.encodeParam(StringUtil.safeString(value)));
        } else {
            new StringBuilder().append("name = ").append(name);
        }
    }

    public static void init(Context context, boolean isNeedSign, boolean isOnline, String src) {
        NetConfig.appContext = ContextUtil.getAppContext(context);
        NetConfig.isNeedSign = isNeedSign;
        NetConfig.isOnline = isOnline;
        NetConfig.src = src;

        // src and signVersion are registered only when signing is on and src is non-empty. Calling
        // init again updates them in place through setExtraParam.
        if (!TextUtils.isEmpty(src) && isNeedSign) {
            NetConfig.setExtraParam(SRC, src);
            //加签的版本号，取值2.0
            NetConfig.setExtraParam(SIGN_VERSION, SIGN_VERSION_VALUE);
        }
    }

    /**
     * Returns url unchanged when no HostConfig is set. When one is set and reports the URL as not
     * synced, it throws IOException instead.
     */
    public static String resolveUrl(String url) throws IOException {
        if (hostConfig != null) {
            if (hostConfig.isHostSynced(url)) {
                try {
                    final URL u = new URL(url);
                    String host = hostConfig.rewritePath(u.getPath());
                    if (TextUtils.isEmpty(host)) {
                        host = url;
                    } else {
                        host = host + u.getFile();
                    }

                    return host;
                } catch (Exception e) {
                    // Malformed URLs and exceptions from rewritePath surface as IOException.
                    throw new IOException(e);
                }
            } else {
                throw new IOException("Host config is not synced!");
            }
        }

        return url;
    }

    public interface HostConfig {

        boolean isHostSynced(String url);

        String rewritePath(String path);

    }

}
