/*
 * Provides static replacements for Android and Java calls that read device identifiers and network
 * details. The SSID, BSSID, MAC, subscriber ID and SIM serial getters log a warning, capture the
 * current call stack, report up to five frames through PrivacyTracker and return an empty string;
 * the Android ID getter does the same without logging. The IP accessors return real data only once
 * PrivacyManager reports that privacy was agreed. getWifiInfo reads the real connection only while
 * useSystemHook is false, which initSystemHookToggle updates from a remote toggle.
 * getSystemService2 picks between SystemServiceHook and the context's own lookup based on a second
 * toggle.
 */
package com.peltelin.driver.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.business.api.ToggleCallback;
import com.didi.sdk.business.api.ToggleManager;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.apollo.sdk.IToggle;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.util.ArrayList;
import java.util.List;

// 兼容没有权限获取的API，并上报调用堆栈
public final class SystemInfoHookUtil {

    public static final int LOG_VERSION = 3;
    public static final String TAG = "HookUtil ->";
    /**
     * Written by the toggle callback in initSystemHookToggle; while it is true, getWifiInfo always
     * returns null.
     */
    public static Boolean useSystemHook = Boolean.FALSE;

    public static String getSsid() {
        LogHolder.getLogger().warn(TAG + "getSSID");
        // A new Throwable records the current call chain, so the report shows which caller asked
        // for the identifier; the first frame is this method itself.
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        reportHook("ssid", stackTraceToString(stackElements), "");
        return "";
    }

    public static String getBssid() {
        LogHolder.getLogger().warn(TAG + "getBSSID");
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        reportHook("bssid", stackTraceToString(stackElements), "");
        return "";
    }

    public static String getAndroidId(Settings.Secure secure, ContentResolver cr, String name) {
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        // No log line is written here, unlike the other identifier getters; the caller stack is
        // reported under the "android_id" key.
        reportHook("android_id", stackTraceToString(stackElements), "");
        return "";
    }

    public static String getHostIp(InetAddress inetAddress) {
        LogHolder.getLogger().info(TAG + "getHostAddress");
        String address = "";

        // Before consent the method returns an empty string rather than null, so callers can use
        // the result without a null check.
        if (com.peltelin.driver.other.privacy.PrivacyManager.getInstance().isPrivacyAgreed()) {
            address = inetAddress.getHostAddress();
        }

        return address;
    }

    public static List<InterfaceAddress> getInterfaceAddresses() {
        LogHolder.getLogger().info(TAG + "getInterfaceAddresses");
        int size = 1;
        // The list is always empty; the size of 1 only sets its initial capacity.
        List<InterfaceAddress> interfaceAddresses = new ArrayList<>(size);
        return interfaceAddresses;
    }

    public static byte[] getAddress(InetAddress inetAddress) {
        LogHolder.getLogger().info(TAG + "getAddress");
        // Before consent the result is a zero-length array, not null.
        byte[] address = com.peltelin.driver.other.privacy.PrivacyManager.getInstance().isPrivacyAgreed()
                ? inetAddress.getAddress()
                : new byte[]{};
        return address;
    }

    public static WifiInfo getWifiInfo() {
        // If the toggle is on or no app context is available, nothing is read and null is
        // returned.
        if (!useSystemHook && null != getAppContext()) {
            try {
                // The ACCESS_WIFI_STATE permission is checked before asking for the service;
                // without it, or if any exception is caught and logged, the method returns null.
                boolean canRead = SystemUtil.checkPermission(getAppContext(), Manifest.permission.ACCESS_WIFI_STATE);
                if (canRead) {
                    WifiManager wf = (WifiManager) getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    return null == wf ? null : wf.getConnectionInfo();
                }
            } catch (Exception e) {
                LogHolder.getLogger().error(TAG + "getWifiInfo", e);
            }
        }
        return null;
    }

    @Nullable
    public static Context getAppContext() {
        return com.didi.sdk.business.api.AppContextProvider.getInstance().getAppContext();
    }

    public static String getMacAddress() {
        LogHolder.getLogger().warn(TAG + "getMacAddress");
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        reportHook("mac", stackTraceToString(stackElements), "");
        return "";
    }

    public static final String getSubscriberId() {
        LogHolder.getLogger().warn(TAG + "getSubscriberId");
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        reportHook("subscriberid", stackTraceToString(stackElements), "");
        return "";
    }

    public static final String getSimSerialNumber() {
        LogHolder.getLogger().warn(TAG + "getSimSerialNumber");
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        reportHook("simserialnumber", stackTraceToString(stackElements), "");
        return "";
    }

    public static void reportHook(String keyWord, String stack, String messText) {
        PrivacyTracker.trackKfPrivacyReport(keyWord, stack, messText);
    }

    public static String stackTraceToString(StackTraceElement[] stackTraceElements) {
        StringBuilder stackTraceString = new StringBuilder("");
        // A null or empty array yields an empty string. Each frame becomes "className" +
        // "methodName" + "lineNumber:N" followed by a newline.
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            for (int i = 0; i < stackTraceElements.length; i++) {
                StackTraceElement stackTraceElement = stackTraceElements[i];
                stackTraceString.append(stackTraceElement.getClassName())
                        .append(stackTraceElement.getMethodName()).append("lineNumber:")
                        .append(stackTraceElement.getLineNumber()).append("\n");
                // The check comes after the append, so at most five frames are kept: with ten
                // elements, indices 0 to 4 are written and the loop breaks at i = 4.
                if (i > 3)
                    break;
            }
        }
        return stackTraceString.toString();
    }

    public static void initSystemHookToggle() {
        ToggleManager.getInstance().registerToggleListener("kf_android_hook_system",
                new ToggleCallback.Listener() {
                    @Override
                    public void onResult(IToggle toggle) {
                        // The listener runs each time the toggle result arrives, and the boolean
                        // is boxed into the shared Boolean field.
                        useSystemHook = toggle.allow();
                    }
                });
    }

    @Nullable
    public static Object getSystemService2(Context context, String name) {
        // The toggle is read on every call, so a change takes effect for the next service lookup.
        if (ToggleManager.getInstance().get("hhdriver_system_service_hook").allow()) {
            return hook.SystemServiceHook.getInstance().getSystemService(name);
        } else {
            return context.getSystemService(name);
        }
    }

}
