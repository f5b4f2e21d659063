/*
 * Static helpers shared across the location SDK: they hold process-wide switches (work mode,
 * locate and trace flags, pre-start switch, a logger callback), validate and classify locations,
 * read radio, network and operator state, and wrap permission checks. Permission queries are
 * forwarded to the PermissionSwitchUtils singleton. checkSystemPermission results are kept in
 * AnrCacheValueManager until a forced refresh. Several methods keep state between calls in public
 * static fields: getMccMnc remembers the last good operator pair, and isValidLatLng loads its
 * allowed area lazily and reports an out-of-area point at most once. Logging goes to LogHelper
 * and, when one is set, to the registered LcyLoggerInterface.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.SystemInfoHookUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import deviceinfo.DeviceInfoUtil;

public class Utils {
    /**
     * Starts at 1, so isWorkModeDefault reports false until setWorkMode(0) is called.
     */
    public static int sWorkMode = 1;
    public static boolean sLocateEnabled = false;
    public static boolean sTraceEnabled = false;
    public static void setPermissionSwitch(boolean isOpen){
        PermissionSwitchUtils.getInstance().setPermissionSwitch(isOpen);
    }
    /**
     * Writes asynchronously through apply(); the same string serves as both the preference file
     * name and the key, and getSavedAppVersion reads it back.
     */
    public static void saveAppVersion(Context context ,String appVersion){
        SharedPreferences prefs = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("prefs_name_appversion",appVersion);
        editor.apply();
    }
    /**
     * Returns an empty string when nothing has been saved or the read throws.
     */
    public static String getSavedAppVersion(Context context){
        SharedPreferences prefs = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        String result = "";
        try {
             result = prefs.getString("prefs_name_appversion","");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
    public static void setWorkMode(int mode) {
        sWorkMode = mode;
    }

    public static void setLocateEnabled(boolean allowLocate) {
        sLocateEnabled = allowLocate;
    }

    /**
     * 设置Log回调接口
     */
    public static void setLcyLoggerInterface(final LcyLoggerInterface lcyLoggerInterface) {
        sLcyLoggerInterface = lcyLoggerInterface;
    }

    public static void setTraceEnabled(boolean traceEnabled) {
        sTraceEnabled = traceEnabled;
    }

    public static boolean isTraceEnabled() {
        return sTraceEnabled;
    }

    /**
     * Callback installed through setLcyLoggerInterface; logToLcyInterface, logMessage and
     * logMessageDirect forward messages to it only when it is non-null.
     */
    public interface LcyLoggerInterface {
        void log(String msg);
    }

    //////////////////////////////////
    //// some fields

    public static LcyLoggerInterface sLcyLoggerInterface;
    /**
     * Last operator pair from getMccMnc whose MCC and MNC were both non-zero; it is returned in
     * place of a fully zero result.
     */
    public static String[] sLastMccMnc;
    public static int sCounter;
    public static boolean sIsDemoDebug = false;

    public static int getWorkMode() {
        return sWorkMode;
    }

    public static boolean isSwitchPermitted(Context context) {
        return PermissionSwitchUtils.getInstance().isSwitchPermitted(context);
    }
    public static int getPermissionSwitchState(Context context) {
        return PermissionSwitchUtils.getPermissionSwitchState(context);

    }
    public static boolean hasSystemPermission(Context context) {
        return PermissionSwitchUtils.getInstance().hasSystemPermission(context);
    }

    public static boolean hasAppPermission(Context context) {
        return PermissionSwitchUtils.getInstance().hasAppPermission(context);
    }

    public static long getElapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Converts the fix's nanosecond boot-time stamp to milliseconds, e.g. 5,000,000,000 ns gives
     * 5000 ms; a null location falls back to the current elapsed realtime, so callers always get a
     * value on the same clock.
     */
    public static long getLocationElapsedMillis(Location loc) {
        //loc == null时用此方式代替
        if (loc == null) {
            return SystemClock.elapsedRealtime();
        }

        //elapsedRealtimeNanos 单位是纳秒
        return loc.getElapsedRealtimeNanos() / 1000000L;
    }

    /**
     * Checks a raw platform fix; each rejection is logged with the offending values.
     */
    public static boolean isValidSystemLocation(final Location location) {
        if (location == null) {
            LogHelper.log("sys loc null!");
            return false;
        }

        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // A fix at exactly 0,0 is rejected only when it carries no accuracy; with an accuracy
        // value it is still accepted.
        if (longitude == 0 && latitude == 0 && !location.hasAccuracy()) {
            LogHelper.log("invalid loc: lon&lat 0, no acc.");
            return false;
        }
        if (longitude > 180 || latitude > 90) {
            LogHelper.log("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }
        if (longitude < -180 || latitude < -90) {
            LogHelper.log("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }
        // Needed because NaN fails every comparison above, so NaN coordinates pass both range
        // checks and are caught only here.
        if (Double.isNaN(longitude) || Double.isNaN(latitude)) {
            LogHelper.log("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }

        return true;
    }

    public static boolean isMockProviderLocation(Location location) {
        return location.isFromMockProvider();
    }

    /**
     * The check is chosen by the configured Config.sPermissionStrategy; any strategy not listed
     * denies locating.
     */
    public static boolean isLocatePermitted(Context context) {
        switch (Config.sPermissionStrategy) {
            case LOCATE_INGORE_PERMISSION:
                return true;
            case LOCATE_IF_APP_PERMISSON_ALLOWED:
                return hasAppPermission(context);
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
                return !hasSystemPermission(context);
            case LOCATE_IF_ALL_PERMISSION_ALLOWED:
                return hasAppPermission(context) && !hasSystemPermission(context);
            default:
                return false;
        }

    }

    /**
     * 系统定位权限策略
     */
    public static boolean isSystemPermissionStrategy() {
        // LOCATE_IF_ALL_PERMISSION_ALLOWED counts for both this test and isAppPermissionStrategy.
        return Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED ||
                Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    /**
     * 应用定位权限策略
     */
    public static boolean isAppPermissionStrategy() {
        return Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED ||
                Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    public static boolean isWorkModeDefault() {
        return sWorkMode == 0;
    }

    public static void logToLcyInterface(String msg) {
        if (sLcyLoggerInterface != null) {
            sLcyLoggerInterface.log(msg);
        }
    }

    /**
     * Sends to the registered callback first, then to LogHelper; traceLog routes through here.
     */
    public static void logMessage(String msg) {
        Utils.logToLcyInterface(msg);
        LogHelper.log(msg);
    }

    public static void logMessageDirect(String msg) {
        if (sLcyLoggerInterface != null) {
            sLcyLoggerInterface.log(msg);
        }
        LogHelper.log(msg);
    }

    public static boolean isMockLocationEnabled(Context context) {
        return MockLocationChecker.isMockLocationEnabled(context);
    }

    // 0: none, 1: GSM, 2: CDMA, 4: LTE, 6: NR
    public static int getCellRadioType(CellLocation singleCellInfo, Context context) {
        int cellType = 0;
        // The result stays 0 whenever airplane mode is on or the cell location is null, whatever
        // the cell type.
        boolean isAirplaneModeOn = isAirplaneModeOn(context);
        if (!isAirplaneModeOn) {
            if (singleCellInfo != null) {
                if (singleCellInfo instanceof GsmCellLocation) {
                    cellType = 1;
                } else if (singleCellInfo instanceof LteCellLocation) {
                    cellType = 4;
                } else if (singleCellInfo instanceof NRCellLocation) {
                    cellType = 6;
                } else {
                    try {
                        Class.forName("android.telephony.cdma.CdmaCellLocation");
                        cellType = 2;
                    } catch (Exception e) {
                        LogHelper.logWarn(e.toString());
                    }
                }
            }
        }
        return cellType;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 飞行模式开关
     */
    public static boolean isAirplaneModeOn(Context context) {
        if (context == null) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        try {
            // Settings.Global.getInt without a default throws when the setting is absent; that
            // case and any other failure are treated as airplane mode off.
            return Settings.Global.getInt(cr, Settings.Global.AIRPLANE_MODE_ON) == 1;
        } catch (Exception e) {
            LogHelper.logWarn("AIRPLANE_MODE: exceptioin 1: " + e.toString());
            return false;
        }
    }

    /**
     * 码值映射成RSSI
     */
    public static int mapCodeValue(int value) {
        // Linear map from a reported code to dBm, e.g. 31 gives 2*31-113 = -51 and 0 gives -113.
        return 2 * value - 113;
    }

    /**
     * Any parse failure, a null string included, yields defaultValue; the result is boxed to
     * Float.
     */
    public static Float parseFloatOrDefault(String value, float defaultValue) {
        float ret;
        try {
            ret = Float.parseFloat(value);
        } catch (Exception e) {
            ret = defaultValue;
        }
        return ret;
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        int ret;
        try {
            ret = Integer.parseInt(value);
        } catch (Exception e) {
            ret = defaultValue;
        }
        return ret;
    }

    public static boolean isGpsLocation(DIDILocation location) {
        if (location == null) {
            return false;
        }

        String provider = location.getProvider();
        return LocationManager.GPS_PROVIDER.equals(provider);
    }

    public static boolean isWifiOrCellLocation(DIDILocation location) {
        if (location == null) {
            return false;
        }

        String provider = location.getProvider();
        // Provider names carried by the SDK's own Wi-Fi and cell fixes.
        return "didi_wifi".equals(provider)
                || "didi_cell".equals(provider);
    }

    /**
     * Rejects null, errored, near-origin and out-of-range fixes, then applies the remotely
     * configured restricted area when that area is enabled.
     */
    public static boolean isValidLatLng(DIDILocation location) {
        if (location == null) {
            return false;
        }

        if (location.getError()!= 0) {
            return false;
        }

        // Both coordinates within 1e-7 of zero count as an empty fix, e.g. (0.00000005, 0.0) is
        // rejected.
        if (Math.abs(location.getLongitude()) < 1e-7 && Math.abs(location.getLatitude()) < 1e-7) {
            return false;
        }
        if (Math.abs(location.getLongitude()) > 180 || Math.abs(location.getLatitude()) > 90) {
            return false;
        }
        // The restricted area is fetched from ApolloProxy on first use and kept in the static
        // field for later calls.
        if (sRestrictLatLngArea == null) {
            sRestrictLatLngArea = ApolloProxy.getRestrictLatLngArea();
        }
        if (sRestrictLatLngArea.isAllow && (location.getLongitude() < sRestrictLatLngArea.min_longitude ||
                location.getLongitude() > sRestrictLatLngArea.max_longitude ||
                location.getLatitude() < sRestrictLatLngArea.min_latitude ||
                location.getLatitude() > sRestrictLatLngArea.max_latitude)) {
            // The event is sent at most once per process, and the flag is set only after a sampled
            // report, so unsampled out-of-area points leave later ones eligible; the point is
            // rejected whether or not it was reported.
            if (!sHasReportedBadLatLng) {
                if (OmegaUtils.shouldSample(sRestrictLatLngArea.omage_percent)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("bad_lng", location.getLongitude());
                    params.put("bad_lat", location.getLatitude());
                    params.put("acy", location.getAccuracy());
                    params.put("spd", location.getSpeed());
                    params.put("src", location.getSource());
                    params.put("provider", location.getProvider());
                    params.put("ddfp", SystemUtil.getIMEI());
                    Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", params);
                    sHasReportedBadLatLng = true;
                }
            }
            return false;
        }
        return true;
    }

    public static ApolloProxy.RestrictLatLngArea sRestrictLatLngArea;
    public static boolean sHasReportedBadLatLng = false;

    /**
     * Compares this app's package name with the fixed driving-recorder package name.
     */
    public static boolean isDrivingRecorderApp(Context context) {
        String pkgName = DeviceInfoUtil.getPackageName(context);
        return isDrivingRecorderPackage(pkgName);
    }

    public static boolean isDrivingRecorderPackage(String pkgName) {
        return DrivingRecorderPackage.equals(pkgName);
    }

    // 0: none, 1: wifi, 2: mobile
    public static int getNetworkType(Context context) {
        // Any name other than UNKNOWN or WIFI, null included, is classed as mobile.
        final String networkState = DeviceInfoUtil.getNetworkTypeName(context);
        if ("UNKNOWN".equalsIgnoreCase(networkState)) {
            return 0;
        } else if ("WIFI".equalsIgnoreCase(networkState)) {
            return 1;
        } else {
            // mobile type
            return 2;
        }
    }

    public static int getActiveNetworkType(NetworkInfo info) {
        // Returns the ConnectivityManager type constant only for a network that is both available
        // and connected; otherwise -1.
        if (info != null && info.isAvailable() && info.isConnected()) {
            return info.getType();
        }
        return -1;
    }

    public static boolean hasGpsProvider(LocationManager lm) {
        if (lm == null) {
            return false;
        }

        // Exceptions from getAllProviders are logged and turned into false here, whereas
        // hasPassiveProvider lets them reach its caller.
        try {
            List<String> providers = lm.getAllProviders();
            if (providers == null) {
                return false;
            }
            return providers.contains(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogHelper.log("hasGpsProvider Exception" + e.getMessage());
        }
        return false;
    }

    public static boolean hasPassiveProvider(LocationManager lm) {
        if (lm == null) {
            return false;
        }

        List<String> providers = lm.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.PASSIVE_PROVIDER);
    }

    public static boolean isLocateEnabled() {
        return sLocateEnabled;
    }

    /**
     * Linear scan keeping the first element with the highest confidence, since ties do not replace
     * it; e.g. confidences 0.4, 0.7, 0.7 return the second entry. The list must be non-empty, as
     * get(0) is read first.
     */
    public static LocData getMaxConfidenceLoc(List<LocData> list) {
        LocData retLoc = list.get(0);
        for (LocData loc : list) {
            LogHelper.logDebug("-getMaxConfiLoc- confi=" + loc.confidence);
            if (retLoc.confidence < loc.confidence) {
                retLoc = loc;
            }
        }
        return retLoc;
    }

    /**
     * Same scan ranked by confidence times transprob, e.g. (0.9, 0.5) scores 0.45 and loses to
     * (0.6, 0.8) scoring 0.48.
     */
    public static LocData getMaxConfidenceTransprobLoc(List<LocData> list) {
        LocData retLoc = list.get(0);
        for (LocData loc : list) {
            LogHelper.logDebug("-getMaxConfiTransprobLoc- confi*transprob=" + (loc.confidence * loc.transprob));
            if (retLoc.confidence * retLoc.transprob < loc.confidence * loc.transprob) {
                retLoc = loc;
            }
        }
        return retLoc;

    }

    //是否是华为手机
    public static boolean isHuaweiDevice(Context context) {
        String model = DeviceInfoUtil.getBrand(context);
        if ("Huawei".equalsIgnoreCase(model)) {
            return true;
        }
        return false;
    }
    //是否是荣耀手机
    public static boolean isHonorDevice(Context context) {
        String model = DeviceInfoUtil.getBrand(context);
        if ("HONOR".equalsIgnoreCase(model)) {
            return true;
        }
        return false;
    }

    /**
     * Splits the network operator string into MCC (first three digits) and MNC (the digits after
     * them), defaulting each part to "0".
     */
    public static String[] getMccMnc(Context context) {
        String operator = DeviceInfoUtil.getNetworkOperator(context);//mcc+mnc
        String[] result = new String[]{"0", "0"};
        // Needs at least five digits; e.g. "46001" gives {"460", "01"} and "310260" gives {"310",
        // "260"}.
        if (!TextUtils.isEmpty(operator) && TextUtils.isDigitsOnly(operator) && operator.length() > 4) {
            result[0] = operator.substring(0, 3);
            int sidIndex = 0;
            char[] chars = operator.substring(3).toCharArray();
            // Counts leading digits after the MCC; because the whole string already passed
            // isDigitsOnly, this takes every remaining character.
            for (int i = 0; i < chars.length; i++) {
                if (Character.isDigit(chars[i])) {
                    sidIndex = i + 1;
                } else {
                    break;
                }
            }
            result[1] = operator.substring(3, 3 + sidIndex);
        }
        int mcc = 0;
        try {
            mcc = Integer.parseInt(result[0]);
        } catch (Exception e) {
        }
        // An MCC that parses to zero, e.g. "000", is normalised to "0" so the checks below compare
        // against one form.
        if (mcc == 0) {
            result[0] = "0";
        }
        // Only a pair with both parts non-zero is remembered; a fully zero result is replaced by
        // the remembered pair when one exists, while a half-zero result is returned as is.
        if (!result[0].equals("0") && !result[1].equals("0")) {
            sLastMccMnc = result;
        } else if (result[0].equals("0") && result[1].equals("0") && sLastMccMnc != null) {
            LogHelper.logWarn("try to fix mnc_sid mcc");
            result = sLastMccMnc;
        }
        return result;
    }

    public static void refreshPermissionState() {
        PermissionSwitchUtils.getInstance().refreshPermissionState();
    }

    public static int checkSystemPermission(Context context, String permission) {
        return checkSystemPermissionCached(context, permission, false);
    }

    /**
     * 有缓存的
     */
    public static int checkSystemPermissionCached(Context context, String permission, boolean forceUpdate) {
        // The cache key is per permission name; without forceUpdate a cached value is returned
        // without asking the system.
        String cacheName = "Utils_checkSystemPermission_" + permission;
        // Stays -1 if checkSelfPermission throws, and that -1 is cached like a real answer until a
        // forced update.
        int result = -1;
        if (!forceUpdate && AnrCacheValueManager.getInstance().contains(cacheName)) {
            // The missing-key default of -1 matches the value checkSelfPermission returns for a
            // denied permission.
            result = AnrCacheValueManager.getInstance().getInt(cacheName, -1);
        } else {
            try {
                result = ContextCompat.checkSelfPermission(context, permission);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnrCacheValueManager.getInstance().put(cacheName, result);
        }
        return result;
    }


    public static int getPermissionSwitchCode(Context context) {
        return PermissionSwitchUtils.getInstance().getPermissionSwitchCode(context);
    }


    /**
     * True exactly when the LOCATE_IF_ALL_PERMISSION_ALLOWED condition in isLocatePermitted is
     * false.
     */
    public static boolean isAppPermissionMissing(Context context) {
        return !hasAppPermission(context) || hasSystemPermission(context);
    }

    public static boolean isBackgroundLocationAllowed(Context context) {
        if (isAppPermissionMissing(context)) {
            return false;
        }
        // Up to Android 9, except a Q preview build, there is no separate background permission,
        // so foreground access is enough.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !"Q".equals(Build.VERSION.CODENAME)) {
            return true;
        }
        // On Android 10 and later a denied background permission blocks only apps whose target SDK
        // is at least Q.
        if (checkSystemPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == -1 && DeviceInfoUtil.isTargetSdkAtLeastQ(context)) {
            return false;
        }
        return true;
    }

    /**
     * Goes through the decimal string so the shortest decimal form is kept, e.g.
     * floatToDouble(0.1f) gives 0.1 rather than the widened 0.10000000149011612.
     */
    public static float doubleToFloat(double src) {
        return new BigDecimal(String.valueOf(src)).floatValue();
    }

    public static double floatToDouble(float src) {
        return new BigDecimal(String.valueOf(src)).doubleValue();
    }

    public static void markNtpTimestamp(Location location, boolean isNtpTimestamp) {
        if (location == null) {
            return;
        }
        try {
            // Reuses the location's existing extras when present so other keys survive, then
            // writes the bundle back; any exception leaves the call without effect.
            Bundle e = location.getExtras() != null ? location.getExtras() : new Bundle();
            e.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", isNtpTimestamp);
            location.setExtras(e);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * False for a null location, missing extras, an absent flag or a failed read.
     */
    public static boolean hasNtpTimestamp(Location location) {
        if (location == null || location.getExtras() == null) {
            return false;
        }

        try {
            return location.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
        } catch (Exception e) {
            return false;
        }
    }

    private static final String DrivingRecorderPackage = "com.didi.drivingrecorder";

    public static Object getOptionalValue(Context context, String name) {
        if (context == null) {
            return null;
        }
        Object serviceObject = null;
        try {
            // Looked up on the application context; any Throwable, not just Exception, results in
            // null.
            serviceObject = SystemInfoHookUtil.getSystemService2(context.getApplicationContext(), name);
        } catch (Throwable e) {
        }
        return serviceObject;
    }


    public static boolean sPreStartSwitch;

    public static void setPreStartSwitch(boolean enable) {
        sPreStartSwitch = enable;
    }

    public static void traceLog(String msg) {
        // Trace messages are dropped unless setTraceEnabled(true) was called; when enabled they
        // reach both log sinks.
        if (sTraceEnabled) {
            logMessage(msg);
        }
    }

    /** Updates twice a second need a GPS provider. */
    public static boolean isSuperHighFreqSupported(Context context) {
        // context must be non-null here; only a null LocationManager is handled, by
        // hasGpsProvider.
        return hasGpsProvider((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public static int checkPermission(Context context, String permission) {
        return checkSystemPermission(context, permission);
    }
}
