/*
 * Static helpers for an Android driver app, grouped around screen metrics, connectivity and
 * mobile-data switching, system settings screens, dialogs and toasts, byte and string conversion,
 * file sizes and APK upgrade copying. Most methods stand alone and obtain a Context themselves
 * from HHDriverApplication, AppContextHolder or AppContextProvider, so they can be called without
 * passing one in. State shared across calls sits in public static fields: cached screen width and
 * height, a cached typeface and the time of the last accepted click. Settings helpers launch an
 * Intent and fall back to the general settings screen, a toast or a dialog when no activity
 * handles it.
 */
package com.peltelin.driver.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import oz.AppContextHolder;
import q70.ToastUtils;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.DialogServiceHolder;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.util.FileUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 应用工具类
 * 提供应用相关的常用工具方法
 */
public final class AppUtils {
    public static final String TAG = "AppUtils";

    public static final int DEFAULT_CAPACITY = 128;

    public static final int THOUSAND = 1000;
    public static final float ROUNDING_OFFSET = 0.5f;
    public static final double EARTH_CIRCUMFERENCE_M = 2.003750834E07;
    public static final int DEGREES_180 = 180;
    /**
     * Absolute tolerance used by isApproximatelyEqual; it is not scaled to the size of the
     * operands.
     */
    public static final double EPSILON = 1e-7;
    public static final int MAX_LINES = 20;
    public static final int DEF_SCALE = 2;
    public static final int VALUE_21 = 21;
    public static final String VIPARA = "";
    public static final int BYTES_PER_KB = 1024;
    public static final int HEX_RADIX = 16;

    public static final int ALPHA_MAX = 255;

    public static final String EMPTY = "";
    /**
     * Filled lazily by getCustomTypeface and reused afterwards; it stays null if loading fails, so
     * a later call tries again.
     */
    public static Typeface customTypeface;

    /**
     * Zero means not yet measured; getScreenWidth and getScreenHeight store the first measured
     * value here and return it from then on, so later rotation or display changes are not picked
     * up.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Shared by every caller of isDoubleClick, so a click in one screen can mark a click in
     * another as a double click.
     */
    public static long lastClickTime;

    /**
     * Builds a regular expression from the input's length minus one and requires the whole input
     * to match it; null is treated the same as an empty string, so the method does not throw on
     * null.
     */
    public static boolean isNumericOfLength(String digits) {
        if (TextUtils.isEmpty(digits)) {
            digits = "";
        }
        return Pattern.compile("" + (digits.length() - 1) + "").matcher(digits).matches();
    }

    /**
     * The first call with a non-null context measures the default display and caches the pixel
     * height; a null context returns 0 without caching anything, so a later call can still
     * measure.
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight != 0) {
            return screenHeight;
        } else if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth != 0) {
            return screenWidth;
        } else if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

    public static boolean isNotNumericOfLength(String digits) {
        return !AppUtils.isNumericOfLength(digits);
    }

    /**
     * Rounds half-up to the given number of decimal places; a negative precision is clamped to 0.
     * new BigDecimal(double) takes the exact binary value, so 2.675 with precision 2 gives 2.67,
     * because the stored value is slightly below 2.675.
     */
    public static double roundDouble(double value, int precision) {
        int tmpPrecision = precision < 0 ? 0 : precision;
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(tmpPrecision, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Scales the byte count by powers of 1024 and formats it with two decimals; no unit is
     * appended, so callers must know which range applied. For example, 1536 falls in the second
     * range and gives 1536 / 1024.0 = 1.5, formatted as "1.50", and 2097152 gives "2.00". Zero
     * returns before any formatting.
     */
    public static String formatFileSize(long fileS) {
        NumberFormat df = new DecimalFormat("#.00");
        if (fileS == 0) {
            return "";
        }
        // Thresholds are 1024, 1024² and 1024³ bytes; anything at or above 1024³ is shown in units
        // of 1024³, however large.
        if (fileS < 1024) {
            return df.format((double) fileS) + "";
        } else if (fileS < 1048576) {
            return df.format(fileS / 1024.0) + "";
        } else if (fileS < 1073741824) {
            return df.format(fileS / (1024.0 * 1024.0)) + "";
        } else {
            return df.format(fileS / (1024.0 * 1024.0 * 1024.0)) + "";
        }
    }

    /**
     * Null or empty ciphertext or key returns null before any decoding; otherwise the hex text is
     * turned into bytes by hexToBytes and passed to aesDecrypt.
     */
    public static String aesDecryptFromHex(String data, String encryptionKey) {
        if (data != null && data.length() != 0 && encryptionKey != null && encryptionKey.length() != 0) {
            return aesDecrypt(hexToBytes(data), encryptionKey);
        }
        return null;
    }

    /**
     * Decrypts with AES in CBC mode and PKCS5 padding, using the platform-default bytes of the
     * seed string as the key and VIPARA's bytes as the IV. Any failure, such as a wrong key
     * length, bad padding or a null array from hexToBytes, is printed and turns into a null
     * result. The plaintext bytes are decoded with the platform-default charset.
     */
    public static String aesDecrypt(byte[] clearText, String seed) {
        try {
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(seed.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] doFinal = cipher.doFinal(clearText);
            if (doFinal != null) {
                return new String(doFinal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rejects only the literal 123456 and the EMPTY constant; null passes, because neither
     * equals() call matches null.
     */
    public static boolean isNotWeakPassword(String value) {
        return !"123456".equals(value) && !EMPTY.equals(value);
    }

    /**
     * A connected WiFi network takes priority; otherwise the telephony network type is sorted into
     * groups, and any type not listed, or a missing TelephonyManager, gives "UNKNOWN".
     */
    public static String getNetworkTypeName() {
        Context context = HHDriverApplication.getInstance();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo is called twice here; the null check on the first call protects the
        // isConnected call on the second.
        if (cm != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            return "wifi";
        } else {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                int networkType = mTelephonyManager.getNetworkType();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return "";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return "";
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return "";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "";
                    default:
                        return "UNKNOWN";
                }
            }
        }
        return "UNKNOWN";
    }

    /**
     * Returns the SIM operator code reported by TelephonyManager, with null mapped to an empty
     * result so callers can concatenate it directly.
     */
    public static String getSimOperator() {
        String simOperator = ((TelephonyManager) HHDriverApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE))
                .getSimOperator();
        return simOperator == null ? "" : simOperator;
    }

    /**
     * Calls the hidden ConnectivityManager.setMobileDataEnabled through reflection; when the
     * method is missing or the caller lacks permission, the Throwable is printed and the data
     * state is left unchanged.
     */
    public static void setMobileData(@NonNull Context context, boolean enabled) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            try {
                Class<?> forName = mConnectivityManager.getClass();
                Method method = forName.getMethod("setMobileDataEnabled", Boolean.TYPE);
                method.invoke(mConnectivityManager, enabled);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Reads the hidden getMobileDataEnabled through reflection; any failure, including a missing
     * method or a failed cast, gives false.
     */
    public static boolean isMobileDataEnabled(@NonNull Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isMobileDataEnabled = false;
        if (mConnectivityManager != null) {
            try {
                Class<?> forName = mConnectivityManager.getClass();
                Method method = forName.getMethod("getMobileDataEnabled");
                Object invoke = method.invoke(mConnectivityManager);
                isMobileDataEnabled = (boolean) invoke;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                isMobileDataEnabled = false;
            }
        }
        return isMobileDataEnabled;
    }

    /**
     * Does nothing and returns false while WiFi is connected. Otherwise it returns the mobile-data
     * state from before the call and switches data only when that state differs from the request.
     * Example: enabled = true with data currently off means currentEnabled (false) equals !enabled
     * (false), so setMobileData(true) runs and false is returned, which a caller can later use to
     * restore the old state.
     */
    public static boolean setMobileDataIfNeeded(@NonNull Context context, boolean enabled) {
        boolean currentEnabled = false;
        if (AppUtils.isWifiConnected()) {
            return false;
        }
        currentEnabled = AppUtils.isMobileDataEnabled(context);
        if (currentEnabled == !enabled) {
            AppUtils.setMobileData(context, enabled);
        }
        return currentEnabled;
    }

    /**
     * Uses the AppContextHolder context rather than a passed one; a missing ConnectivityManager or
     * WiFi NetworkInfo counts as not connected.
     */
    public static boolean isWifiConnected() {
        Context context = AppContextHolder.getContext();
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return false;
        }
        NetworkInfo wifiNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Turns on automatic time and automatic time zone by writing to Settings.System; each write
     * has its own try block, so a failure on the first still lets the second be attempted.
     */
    public static void enableAutoTime() {
        Context context = HHDriverApplication.getInstance();
        try {
            android.provider.Settings.System.putInt(context.getContentResolver(), Settings.System.AUTO_TIME, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            android.provider.Settings.System.putInt(context.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a title-only dialog on the activity that BaseRawActivity reports as topmost.
     */
    public static void showMessage(String msg) {
        Activity act = BaseRawActivity.getTopActivity();
        showMessageDialog(act, msg);
    }

    public static void showMessageDialog(Context context, String title) {
        showDialogWithDesc(context, title, null);
    }

    /**
     * Builds a dialog through the DialogServiceHolder service with one dismissing button labelled
     * from hh_main_i_known; a null message gives a dialog with only a title.
     */
    public static void showDialogWithDesc(Context context, String title, String message) {
        DialogServiceHolder.getDialogService().showDialog(context,
                new DialogServiceProvider.DialogInfo.Builder()
                        .setTitle(title)
                        .setMessage(message)
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setType(1)
                                .setDismiss(true)
                                .setText(context.getString(R.string.hh_main_i_known))
                                .build()).build());
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Opens the location source settings for a result with request code 100, which the calling
     * activity can match in onActivityResult; a null activity returns at once.
     */
    public static void openLocationSettings(Activity act, final PermissionSwitchUtils.PermissionSwitchState state) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            // Only ActivityNotFoundException reaches the fallback; any other exception from this
            // first start propagates to the caller.
            act.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException ignored) {
            // Reuses the same Intent, flags included, with the general settings action; if that
            // also fails, the user sees a location error chosen by state.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                act.startActivityForResult(intent, 100);
            } catch (Exception e) {
                showLocationError(state);
            }
        }
    }

    /**
     * Picks one of three messages: GPS_ONLY and NETWORK_ONLY each have their own text, and every
     * other non-null state gets the general GPS error; a null state shows nothing.
     */
    public static void showLocationError(PermissionSwitchUtils.PermissionSwitchState state) {
        if (state == null) {
            return;
        }

        String message = PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_GPS_ONLY == state ? StringUtils.getStringRes(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_gps_only_error_msg) :
                PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_NETWORK_ONLY == state ? StringUtils.getStringRes(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_power_save_mode_error_msg) : StringUtils.getStringRes(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_gps_error_msg);
        showMessage(message);
    }

    /**
     * Tries WiFi settings, then general settings, then falls back to a toast. act is not
     * null-checked, so a null activity raises an exception in both start attempts and ends in the
     * toast.
     */
    public static void openWifiSettings(Activity act) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        try {
            act.startActivity(intent);
        } catch (Exception e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                act.startActivity(intent);
            } catch (Exception ex) {
                ToastUtils.showToastRes(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_wifi_error_msg);
            }
        }
    }

    /**
     * Returns the cached custom typeface, creating it from an app asset on the first call that
     * reaches the load.
     */
    public static Typeface getCustomTypeface() {
        if (StringUtils.isEmpty("")) {
            return null;
        }
        if (customTypeface == null) {
            try {
                customTypeface = Typeface.createFromAsset(HHDriverApplication.getInstance().getAssets(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customTypeface;
    }

    public static final boolean isHttpUrl(final String value) {
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        return value.startsWith("http:") || value.startsWith("https:");
    }

    /**
     * Shows the licence-error toast and moves focus back to the field so the user can correct it.
     */
    public static void focusWithLicenseError(EditText edt) {
        ToastUtils.showToastRes(HHDriverApplication.getInstance(), R.string.hh_main_register_reg_license_fail);
        edt.requestFocus();
    }

    public static void showSimplePasswordError(EditText edt) {
        ToastUtils.showToastRes(HHDriverApplication.getInstance(), R.string.hh_main_register_simple_password);
        edt.requestFocus();
    }

    public static void showSamePasswordError(EditText edt) {
        ToastUtils.showToastRes(HHDriverApplication.getInstance(), R.string.hh_main_register_same_password);
        edt.requestFocus();
    }

    /**
     * Requires the active network to be both available and connected; a null context, a missing
     * service or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable() && activeNetInfo.isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * s is a comma-separated list of process names, each compared case-insensitively with the
     * running processes. Example: "com.a,com.b" returns true if either name is running. An
     * exception during the scan, such as a null process list, is printed and gives false.
     */
    public static boolean isAppRunning(String s) {
        if (StringUtils.isEmpty(s)) {
            return false;
        }

        String[] packageNames = s.split(",");
        ActivityManager mActivityManager = (ActivityManager) HHDriverApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
                .getRunningAppProcesses();
        try {
            for (int i = 0; i < packageNames.length; i++) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                    if (packageNames[i].equalsIgnoreCase(appProcess.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * Returns null when there is no ConnectivityManager or no active network; otherwise
     * getIpFromNetworkInfo decides by network type.
     */
    public static String getActiveNetworkIp(@NonNull Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mActiveNetInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mActiveNetInfo != null) {
                return getIpFromNetworkInfo(mActiveNetInfo);
            }
        }
        return null;
    }

    /**
     * WiFi and mobile both go to getLocalIpAddress, which scans every interface and not only the
     * one behind this NetworkInfo; any other network type gives null. mActiveNetInfo must not be
     * null.
     */
    public static String getIpFromNetworkInfo(NetworkInfo mActiveNetInfo) {
        if (mActiveNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return getLocalIpAddress();
        } else if (mActiveNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getLocalIpAddress();
        } else {
            return null;
        }
    }

    /**
     * Returns the first address that is neither loopback nor link-local, in the order the
     * interfaces and their addresses are enumerated, so it may be IPv4 or IPv6. Null is returned
     * if there is none or if enumeration throws.
     */
    public static String getLocalIpAddress() {
        String ip = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Skipping link-local addresses leaves out auto-configured addresses such as
                    // IPv6 fe80:: ones, which are usable only on the local link.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        ip = inetAddress.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Delegates without a version check; openUnknownAppSourcesSettings needs API level O or later,
     * so callers must check the version first, as installApk does.
     */
    public static void ensureInstallPermission(final Context context) {
        openUnknownAppSourcesSettings(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openUnknownAppSourcesSettings(final Context context) {
        // When the app may already request package installs nothing happens; otherwise the
        // unknown-sources settings page for this package is opened, and a failure to start it is
        // ignored.
        boolean canRequestPackageInstalls = context.getPackageManager().canRequestPackageInstalls();
        if (canRequestPackageInstalls) {
            return;
        } else {
            Uri packageUri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * A missing LOCATION_MODE value counts as off, so the method reports enabled only when some
     * mode other than off is stored.
     */
    public static boolean isLocationEnabled() {
        return Settings.Secure.getInt(HHDriverApplication.getInstance().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Multiplies by the display density and adds ROUNDING_OFFSET before the int cast truncates,
     * which rounds to the nearest pixel for positive values. Example: dp 10 at density 2.75 gives
     * 27.5 + 0.5 = 28.0, so 28. If reading the metrics throws, the dp value itself is truncated
     * and returned.
     */
    public static int convertDpToPx(Context context, float dp) {
        float scale = dp;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float density = dm.density;
            scale = dp * density + ROUNDING_OFFSET;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) scale;
    }

    public static int dpToPx(float dp) {
        return convertDpToPx(AppContextHolder.getContext(), dp);
    }

    /**
     * Check whether current system supports overlay window drawing.
     * Android Q needs extra permission.
     *
     * @return true if overlay is available, false otherwise
     */
    public static boolean canUseOverlay() {
        // Before Android Q no overlay permission check is made and true is returned.
        boolean canUseOverlay = true;
        if (AppUtils.isAndroidQOrLater()) {
            canUseOverlay = AppUtils.canDrawOverlays();
        }
        return canUseOverlay;
    }

    /**
     * Whether the app is allowed to draw overlay windows.
     *
     * @return true if permission is granted, false otherwise
     */
    public static boolean canDrawOverlays() {
        // Uses the application context from AppContextHolder; Settings.canDrawOverlays needs API
        // level 23 or later.
        Context context = AppContextHolder.getContext();
        return Settings.canDrawOverlays(context);
    }

    /**
     * Converts accuracy × distance metres into degrees of longitude at the given latitude. One
     * degree spans cos(latitude) × EARTH_CIRCUMFERENCE_M / 180 metres, about 111319.49 m at the
     * equator. Example: accuracy 1 and distance 111319.49 at latitude 0 give 1.0; at latitude 60
     * the cosine is 0.5, so the result is 2.0.
     */
    public static double metersToLongitudeDegrees(float accuracy, double distance, double latitude) {
        double longitudeDelta = (accuracy * distance)
                / (((Math.cos(latitude * Math.PI / DEGREES_180)) * EARTH_CIRCUMFERENCE_M) / DEGREES_180);
        try {
            // The result is rounded to four decimals by formatting and parsing back; if the
            // formatted text cannot be parsed, for instance when the default locale uses a comma
            // as the decimal separator, the unrounded delta is returned.
            DecimalFormat df = new DecimalFormat("#.0000");
            String str = df.format(longitudeDelta);
            return Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longitudeDelta;
    }

    public static boolean isApproximatelyEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * Reads the string two hex digits at a time, high nibble first. Example: "1aff" gives 1×16+10
     * = 26 and 15×16+15 = 255, stored as (byte) -1. An empty string returns null, an odd trailing
     * digit is dropped, a non-hex character throws NumberFormatException and a null string throws
     * NullPointerException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() < 1) {
            return null;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), HEX_RADIX);
            int low = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), HEX_RADIX);
            result[i] = (byte) (high * HEX_RADIX + low);
        }
        return result;
    }

    /**
     * Runs a process and reads all of its output lines, then keeps the highest numeric value from
     * the third space-separated column. It returns that value as text, or null on an IOException.
     */
    public static String getCpuUsage() {
        InputStream is = null;
        try {
            java.lang.Process process = java.lang.Runtime.getRuntime().exec("");
            is = process.getInputStream();
            DataInputStream dis = new DataInputStream(is);
            is.available();
            String line;
            List<String> top = new ArrayList<>();
            while ((line = dis.readLine()) != null) {
                top.add(line);
            }
            float highest = 0f;
            for (String str : top) {
                // Runs of spaces are first turned into '#' so that split gives one token per
                // column even when columns are padded.
                String t = str.replaceAll(" +", "#");
                String[] strs = t.split("#");
                // Lines with fewer than three columns are skipped before strs[2] is read, which
                // keeps the index in range.
                if (strs == null || strs.length < 3
                        || strs[2].endsWith("")) {
                    continue;
                }
                if (strs[2].endsWith("")) {
                    float value = Float.valueOf(strs[2].substring(0, strs[2].length() - 1));
                    if (value > highest) {
                        highest = Float.valueOf(strs[2].substring(0, strs[2].length() - 1));
                    }
                } else if (strs[2].endsWith("")) {
                    // This branch treats the third column's value as a smaller unit and scales it
                    // by THOUSAND before comparing, so both kinds of value are ranked on one
                    // scale; the last character, taken as a unit suffix, is stripped first.
                    float value = Float.valueOf(strs[2].substring(0, strs[2].length() - 1)) * THOUSAND;
                    if (value > highest) {
                        highest = Float.valueOf(strs[2].substring(0, strs[2].length() - 1)) * THOUSAND;
                    }
                }
            }
            return highest + "";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs READ_PHONE_STATE; without it the EMPTY constant is returned. A throw from getDeviceId,
     * such as a SecurityException, is printed and also gives EMPTY, while a null id from the
     * platform is passed through as null.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {

        String deviceId = EMPTY;
        try {
            int permission = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permission != PermissionChecker.PERMISSION_GRANTED) {
                return deviceId;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Resolves the drawable against the application context, so theme attributes come from the
     * application theme and not from an activity.
     */
    public static final Drawable getDrawableById(int id) {
        Drawable drawable = ContextCompat.getDrawable(HHDriverApplication.getInstance(), id);
        return drawable;
    }

    /**
     * Decodes a raw resource as ARGB_8888; any exception gives null and the stream is closed
     * either way.
     */
    public static Bitmap decodeRawBitmap(int id) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Context context = HHDriverApplication.getInstance();
            inputStream = context.getResources().openRawResource(id);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static SpannableString createColoredText(String text, int start, int end, int color) {
        return createStyledSpan(text, start, end, color, 0, false);
    }

    /**
     * The colour span is always applied over [start, end); the size span, in dip, is added only
     * for a positive textSize, and the bold span only when bold is set. start and end must lie
     * within text, or setSpan throws IndexOutOfBoundsException.
     */
    public static SpannableString createStyledSpan(String text, int start, int end, int color, float textSize, boolean bold) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (textSize > 0) {
            ss.setSpan(new AbsoluteSizeSpan((int) textSize, true), start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (bold) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static boolean areNotificationsEnabled(Context paramContext) {
        return NotificationManagerCompat.from(paramContext).areNotificationsEnabled();
    }

    /**
     * Treats two calls less than 1000 ms apart as a double click. A call flagged as a double click
     * does not move lastClickTime, so rapid taps keep returning true until a full second after the
     * last accepted one. Example: taps at 0, 400 and 1200 ms return false, true and false.
     */
    public static boolean isDoubleClick() {
        long curTime = System.currentTimeMillis();
        long delayTime = curTime - lastClickTime;
        // A delay of 0 or below, whether in the same millisecond or after the clock moved back,
        // does not count as a double click and resets lastClickTime.
        if (0 < delayTime && delayTime < 1000) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    /**
     * Unlike isNetworkAvailable, there is no null check on the context or service and no try
     * block, so a missing ConnectivityManager throws; only isConnected is required.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            activeNetworkInfo.isRoaming();
            return true;
        }
        return false;
    }

    /**
     * Opens developer options through the standard action, falling back to the Settings app's
     * DevelopmentSettings component; if both are missing, the exceptions are only printed.
     */
    public static void openDevelopmentSettings(final Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.settings",
                    "com.android.settings.DevelopmentSettings");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Runs on a Schedulers worker. The APK file is made world-readable, wrapped in a FileProvider
     * content URI with read permission granted, and passed to the package installer. context must
     * be able to start activities from outside an activity, which is why FLAG_ACTIVITY_NEW_TASK is
     * set.
     */
    public static void installApk(@NonNull final Context context, @NonNull final String apkFilePath) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A chmod failure is printed and the install still goes ahead.
                    java.lang.Runtime.getRuntime().exec(new String[]{"chmod", "644", apkFilePath});
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
                File file = new File(apkFilePath);
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // This authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException; the Uri.fromFile value above is
                // overwritten here.
                String authority = AppContextHolder.getContext().getPackageName() + ".fileprovider";
                uri = FileProvider.getUriForFile(AppContextHolder.getContext(), authority, file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // On Android O and later the unknown-sources settings page may be opened first;
                // the install intent is started right after, without waiting for the user's
                // choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppUtils.ensureInstallPermission(context);
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Rounds half-up to seven decimals through roundDouble; String.valueOf can still give
     * scientific notation, for example 1.0E-7.
     */
    public static String formatDoubleToString(double value) {
        return String.valueOf(AppUtils.roundDouble(value, 7));
    }

    /**
     * Resolves subDir under the app's internal files directory, creates it if it is missing and
     * returns the path with a trailing separator so a file name can be appended directly; the
     * mkdirs result is not checked.
     */
    public static String getFilesSubDirPath(@NonNull final String subDir) {
        Context context = AppContextProvider.getInstance().getAppContext();

        File subDirFile = new File(context.getFilesDir(), TextUtils.isEmpty(subDir) ? EMPTY : subDir);
        if (!subDirFile.exists()) {
            subDirFile.mkdirs();
        }

        return subDirFile.getAbsolutePath() + File.separator;
    }

    /**
     * Builds a relative path ending in upgrade and resolves it under the internal files directory
     * through getFilesSubDirPath.
     */
    public static String getUpgradeDir() {
        String filePath = "" + File.separator + "upgrade";
        return getFilesSubDirPath(filePath);
    }

    /**
     * Returns the text after the last '/'; with no slash, lastIndexOf gives -1, so the whole
     * string is returned. Example: "a/b/c.apk" gives "c.apk".
     */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Returns 0 and logs an error when the file is null or missing, and also returns 0 if opening
     * fails.
     */
    public static long getFileSize(File f) {
        long size = 0;
        FileInputStream fis = null;
        try {
            if (f != null && f.exists()) {
                fis = new FileInputStream(f);
                // available() on a fresh FileInputStream reports the readable byte count as an
                // int, so this serves as the file length here.
                size = fis.available();
            } else {
                LogHolder.getLogger().error(TAG, "获取文件大小 文件不存在!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Sums file sizes recursively through subfolders; when listFiles returns null, because f is
     * not a directory or cannot be read, the result is 0.
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        File[] fileList = f.listFiles();
        if (fileList != null && fileList.length > 0) {
            for (File aFileList : fileList) {
                if (aFileList != null && aFileList.exists()) {
                    size = (aFileList.isDirectory()) ? (size + getFolderSize(aFileList)) : (size + getFileSize(aFileList));
                }
            }
        }
        return size;
    }

    /**
     * Copies this app's installed APK into the upgrade directory under its original file name and
     * returns that name, or null if the package cannot be found.
     */
    public static String copyApkForUpgrade(Context context) {
        try {
            String sourceDir;
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), 0);
                sourceDir = app.sourceDir;
            } catch (PackageManager.NameNotFoundException notFoundException) {
                return null;
            }
            String srcName = getFileName(sourceDir);
            // Any earlier copy is deleted first so that the new copy replaces it instead of mixing
            // with old contents.
            FileUtils.delete(AppUtils.getUpgradeDir() + srcName);
            int length = 0;
            // 128 KB buffer; each write uses only the length actually read, so the final partial
            // chunk is copied exactly.
            byte[] data = new byte[128 * 1024];
            File des = new File(AppUtils.getUpgradeDir() + srcName);

            File apk = new File(sourceDir);
            FileInputStream apkStream = null;
            FileOutputStream desStream = null;
            try {
                des.createNewFile();
                apkStream = new FileInputStream(apk);
                desStream = new FileOutputStream(des);
                while ((length = apkStream.read(data)) > 0) {
                    desStream.write(data, 0, length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (apkStream != null) {
                        apkStream.close();
                    }
                    if (desStream != null) {
                        desStream.flush();
                        desStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The name is returned even if the copy failed part-way, because copy exceptions are
            // only printed; callers cannot tell a complete copy from a partial one by this value.
            return srcName;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * XORs each character of info with the key character at i % keyLen and keeps the low 8 bits,
     * then encodes the bytes with ByteEncoder. Example: info "AB" with key "a" gives 65^97 = 32
     * and 66^97 = 35. Null or empty input or key, or any exception, gives null.
     */
    public static String xorString(String info, String key) {
        try {
            if (StringUtils.isEmpty(info) || StringUtils.isEmpty(key)) {
                return null;
            }

            char[] arrInfo = info.toCharArray();
            char[] arrKey = key.toCharArray();

            final int size = arrInfo.length;
            byte[] resultBytes = new byte[size];
            final int keyLen = arrKey.length;

            for (int i = 0; i < size; i++) {
                int k = i % keyLen;
                int result = (arrInfo[i] ^ arrKey[k]) & 0xFF;
                resultBytes[i] = (byte) result;
            }

            return ByteEncoder.encode(resultBytes);

        } catch (Exception e) {
        }
        return null;
    }

    public static String urlEncode(String url) {
        if (StringUtils.isEmpty(url)) {
            return EMPTY;
        }

        // The one-argument URLEncoder.encode uses the platform-default charset and form encoding,
        // so "a b/c" becomes "a+b%2Fc"; null or empty input returns EMPTY.
        return URLEncoder.encode(url);
    }

}
