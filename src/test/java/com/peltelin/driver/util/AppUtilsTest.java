/*
 * Exercises AppUtils' static helpers under Robolectric: network state read from a shadow
 * ConnectivityManager, settings screens opened or replaced by a toast or dialog when nothing
 * resolves, APK copying and installing, file sizes and their formatting, and the XOR, hex, AES and
 * URL-encoding helpers. Each test sets shadow state on the single application, calls a helper and
 * checks the intents, files, logs or strings it produces.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Wi-Fi NetworkInfo in a connected or disconnected state, always marked available.
     */
    private static NetworkInfo wifi(boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void networkStateComesFromTheConnectivityService() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Both the per-type entry and the active network are set, so lookups by type and by active
        // network both see Wi-Fi.
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(true));
        cm.setActiveNetworkInfo(wifi(true));
        assertTrue(AppUtils.isWifiConnected());
        assertEquals("wifi", AppUtils.getNetworkTypeName());
        assertTrue(AppUtils.isNetworkAvailable(app));
        // On Wi-Fi mobile data is left alone.
        assertFalse(AppUtils.setMobileDataIfNeeded(app, true));

        // With no active network, the type name falls back to "UNKNOWN", availability is false,
        // and there is no IP to report.
        cm.setActiveNetworkInfo(null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(false));
        assertFalse(AppUtils.isWifiConnected());
        assertEquals("UNKNOWN", AppUtils.getNetworkTypeName());
        assertFalse(AppUtils.isNetworkAvailable(app));
        assertFalse(AppUtils.isNetworkAvailable(null));
        assertNull(AppUtils.getActiveNetworkIp(app));
    }

    @Test
    public void settingsScreensOpenAndFallBackWhenNoneResolves() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(act);
        AppUtils.openWifiSettings(act);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadow.getNextStartedActivity().getAction());
        // A null switch state still opens the location settings, for a result with request code
        // 100.
        AppUtils.openLocationSettings(act, null);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, forResult.intent.getAction());
        assertEquals(100, forResult.requestCode);
        AppUtils.openDevelopmentSettings(app);
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // When the app may not request installs, ensureInstallPermission opens the unknown-sources
        // screen for this package through a package: URI.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        AppUtils.ensureInstallPermission(app);
        Intent unknownSources = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, unknownSources.getAction());
        assertEquals("package:" + app.getPackageName(), unknownSources.getDataString());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Earlier intents are cleared so that the null check below sees only what the second call
        // started.
        shadowOf(app).clearNextStartedActivities();
        AppUtils.ensureInstallPermission(app);
        assertNull(shadowOf(app).getNextStartedActivity());

        // With activity checking on, starting an intent nothing resolves throws, so each helper's
        // fallback runs.
        shadowOf(app).checkActivities(true);
        AppUtils.openWifiSettings(act);
        assertEquals(app.getString(R.string.hh_main_txt_dialog_wifi_error_msg), ShadowToast.getTextOfLatestToast());
        // For the GPS-only state the fallback is a shown dialog whose title is the GPS-only
        // message.
        AppUtils.openLocationSettings(act, PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_GPS_ONLY);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.hh_main_txt_dialog_gps_only_error_msg),
                shadowOf(dialog).getTitle().toString());
        // No assertion follows; the test passes only if this call does not throw when nothing
        // resolves.
        AppUtils.openDevelopmentSettings(app);
    }

    @Test
    public void copyApkForUpgradeReplacesTheCopyInTheUpgradeFolder() throws Exception {
        File apk = new File(app.getCacheDir(), "base.apk");
        // 300 KiB with each byte set to its index modulo 256, so a partial or shifted copy would
        // not match.
        byte[] first = new byte[300 * 1024];
        for (int i = 0; i < first.length; i++) {
            first[i] = (byte) i;
        }
        Files.write(apk.toPath(), first);
        // The package's sourceDir is pointed at this file, which is what copyApkForUpgrade copies
        // from.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = apk.getPath();
        // The upgrade folder is "upgrade" under the files dir, returned with a trailing separator.
        assertEquals(new File(app.getFilesDir(), "upgrade").getPath() + File.separator, AppUtils.getUpgradeDir());
        assertEquals("base.apk", AppUtils.copyApkForUpgrade(app));
        File copy = new File(AppUtils.getUpgradeDir(), "base.apk");
        assertArrayEquals(first, Files.readAllBytes(copy.toPath()));
        // The source shrinks to 3 bytes, and the copy then holds exactly those 3 bytes, so the old
        // 300 KiB copy is replaced, not overwritten in place.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        assertEquals("base.apk", AppUtils.copyApkForUpgrade(app));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));

        Context other = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        };
        // A package the PackageManager does not know gives null instead of a name.
        assertNull(AppUtils.copyApkForUpgrade(other));
    }

    @Test
    public void installApkOpensTheInstallerOnAFileOnlyTheAppWrites() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        File apk = new File(app.getFilesDir(), "update.apk");
        Files.write(apk.toPath(), new byte[]{1});
        AppUtils.installApk(app, apk.getPath());
        Intent install = null;
        // The install intent is started off the test thread, so it is polled up to 100 times 50 ms
        // apart, for at most 5 seconds.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
    }

    @Test
    public void fileAndFolderSizesAddUpAndFormatByUnit() throws Exception {
        // 10 bytes in the folder plus 5 in a subfolder give 15, so getFolderSize counts nested
        // files.
        File dir = new File(app.getCacheDir(), "sizes");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdirs());
        Files.write(new File(dir, "a").toPath(), new byte[10]);
        Files.write(new File(sub, "b").toPath(), new byte[5]);
        assertEquals(15, AppUtils.getFolderSize(dir));
        // A missing file counts as 0 and logs a message under AppUtils.TAG, checked as the latest
        // entry.
        assertEquals(0, AppUtils.getFileSize(new File(dir, "missing")));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AppUtils.TAG);
        assertEquals("获取文件大小 文件不存在!", logs.get(logs.size() - 1).msg);

        // Zero gives an empty string; other sizes give the value in the largest fitting unit with
        // two decimals and no unit text: 1536 / 1024 = 1.50, 2359296 / 1024² = 2.25, 3 GiB = 3.00.
        assertEquals("", AppUtils.formatFileSize(0));
        assertEquals("512.00", AppUtils.formatFileSize(512));
        assertEquals("1.50", AppUtils.formatFileSize(1536));
        assertEquals("2.25", AppUtils.formatFileSize(2359296));
        assertEquals("3.00", AppUtils.formatFileSize(3L * 1024 * 1024 * 1024));
        assertEquals("app.apk", AppUtils.getFileName("https://host/dl/app.apk"));
    }

    @Test
    public void xorIsHexOfTheRepeatedKeyAndAesRejectsMissingInput() {
        String hex = AppUtils.xorString("hello", "k1");
        // 'h' ^ 'k' = 0x03, 'e' ^ '1' = 0x54
        assertTrue(hex, hex.startsWith("0354"));
        // Each hex byte XORed again with the key char at i % 2 restores the input, so the key
        // repeats over the text.
        byte[] bytes = AppUtils.hexToBytes(hex);
        StringBuilder back = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            back.append((char) ((bytes[i] & 0xFF) ^ "k1".charAt(i % 2)));
        }
        assertEquals("hello", back.toString());
        // An empty text or a null key yields null, as does empty hex.
        assertNull(AppUtils.xorString("", "k"));
        assertNull(AppUtils.xorString("a", null));
        assertNull(AppUtils.hexToBytes(""));

        // Decryption gives null for missing input, an empty key or a key shorter than the
        // 16-character one used above.
        assertNull(AppUtils.aesDecryptFromHex(null, "0123456789abcdef"));
        assertNull(AppUtils.aesDecryptFromHex("00ff", ""));
        assertNull(AppUtils.aesDecrypt(new byte[16], "short"));
        // "=" is percent-encoded and the space becomes "+", form-style; null encodes to an empty
        // string.
        assertEquals("a%3Db+c", AppUtils.urlEncode("a=b c"));
        assertEquals("", AppUtils.urlEncode(null));
    }
}
