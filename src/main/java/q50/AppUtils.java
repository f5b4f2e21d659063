/*
 * Static helpers for zip-compressing a byte array, opening the app's preference file, probing
 * audio routing, screen, keyguard and Bluetooth state through
 * SystemInfoHookUtil.getSystemService2, simple statistics over double arrays, time and expiry
 * checks, and stream and hex conversion. The methods keep no mutable state; the class holds only
 * constants. The three audio probes catch any exception and return false. compressZip reports its
 * sizes through SecurityLogger, and several predicates return a fixed true.
 */
package q50;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.component.http.HttpTimeUtils;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.StatusFlags;
import com.didichuxing.tracklib.model.TimedData;
import com.peltelin.driver.util.SystemInfoHookUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppUtils {

    public static final String TAG = "Utils";


    public static final String[] APP_PACKAGES = new String[]{"com.didichuxing.trackdemo", "com.sdu.didi.gsui", "com.huaxiaozhu.driver", "com.sdu.didi.psnger"};

    /**
     * Packs originBytes into an in-memory zip holding one entry named fileName, copying through a
     * 1024-byte buffer, and returns the archive bytes; null input returns null.
     */
    public static byte[] compressZip(byte[] originBytes, @NonNull String fileName) {
        if (originBytes == null) {
            return null;
        }
        ByteArrayOutputStream bytesCompressed = new ByteArrayOutputStream();
        ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(bytesCompressed));
        InputStream is = new ByteArrayInputStream(originBytes);
        try {
            zipOut.putNextEntry(new ZipEntry(fileName));
            int tempByte;
            byte[] buff = new byte[1024];

            while ((tempByte = is.read(buff)) != -1) {
                zipOut.write(buff, 0, tempByte);
            }
            zipOut.closeEntry();
            // Closing the zip stream writes the archive's central directory and flushes the
            // BufferedOutputStream into bytesCompressed; reading the array before this would give
            // an incomplete archive.
            zipOut.close();
        } catch (IOException e) {
        }
        byte[] compressedBytes = bytesCompressed.toByteArray();
        SecurityLogger.logWarning(TAG, "[compressZip] original size: " + originBytes.length + " compressed size: " + compressedBytes.length);
        return compressedBytes;
    }

    /**
     * Each call returns a new editor on the shared preference file; its changes take effect only
     * once the caller calls apply or commit.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getAppPreferences(context).edit();
    }

    public static SharedPreferences getAppPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app's user ID; getEditor goes through here, so both
        // use the same file.
        return context.getSharedPreferences("SP_DRIVER_NAME", Context.MODE_PRIVATE);
    }


    /**
     * 判断扬声器是否打开了，此处捕获异常
     *
     * @param context context
     * @return 扬声器是否打开
     */
    public static boolean isSpeakerOn(Context context) {
        // Stays false when the audio service is null or any exception is thrown, so callers never
        // see an exception; isWiredHeadsetOn and isBluetoothA2dpOn follow the same pattern.
        boolean isOn = false;
        try {
            AudioManager mAudioManager = (AudioManager) SystemInfoHookUtil.getSystemService2(context,
                    Context.AUDIO_SERVICE);
            if (mAudioManager != null && mAudioManager.isSpeakerphoneOn()) {
                isOn = true;
            }
        } catch (Exception ignored) {

        }
        return isOn;
    }

    public static boolean isWiredHeadsetOn(Context context) {
        boolean wiredHeadsetOn = false;
        try {
            AudioManager mAudioManager = (AudioManager) SystemInfoHookUtil.getSystemService2(context,
                    Context.AUDIO_SERVICE);
            if (mAudioManager != null && mAudioManager.isWiredHeadsetOn()) {
                wiredHeadsetOn = true;
            }
        } catch (Exception ignored) {

        }
        return wiredHeadsetOn;
    }

    public static boolean isBluetoothA2dpOn(Context context) {
        boolean a2dpOn = false;
        try {
            AudioManager mAudioManager = (AudioManager) SystemInfoHookUtil.getSystemService2(context,
                    Context.AUDIO_SERVICE);
            if (mAudioManager != null && mAudioManager.isBluetoothA2dpOn()) {
                a2dpOn = true;
            }
        } catch (Exception ignored) {

        }
        return a2dpOn;
    }


    /**
     * The cast truncates toward zero after scaling: 1.5 gives 1500, 0.0009 gives 0, -0.0015 gives
     * -1.
     */
    public static long secondsToMillis(double seconds) {
        return (long) (1000 * seconds);
    }

    public static boolean isAlwaysTrue() {
        return true;
    }


    /**
     * NaN and finite values both give false.
     */
    public static boolean isInfinite(double value) {
        return value == Double.NEGATIVE_INFINITY || value == Double.POSITIVE_INFINITY;
    }

    /**
     * Returns the arithmetic mean, or 0 for null or empty input: {1, 2, 6} sums to 9 and divided
     * by 3 gives 3.
     */
    public static double getAverage(double[] data) {
        double sum = 0;
        if (data != null && data.length > 0) {
            for (double value : data) {
                sum += value;
            }
            sum = sum / data.length;
        }
        return sum;
    }

    public static double getMax(double[] data) {
        double max = 0;
        if (data != null && data.length > 0) {
            // Seeding with data[0] rather than keeping the initial 0 keeps an all-negative array
            // right: {-3, -1} gives -1, not 0.
            max = data[0];
            for (double value : data) {
                max = Math.max(max, value);
            }
        }
        return max;
    }

    public static double getMin(double[] data) {
        double min = 0;
        if (data != null && data.length > 0) {
            // Seeding with data[0] keeps an all-positive array right: {3, 5} gives 3, not 0.
            min = data[0];
            for (double value : data) {
                min = Math.min(min, value);
            }
        }
        return min;
    }

    public static double getMaxDelta(double[] data) {
        double delta = 0;
        // Fewer than two samples have no neighbouring pair, so the result is 0; data must not be
        // null.
        if (data.length < 2) {
            return delta;
        }
        // Keeps the largest absolute step between neighbours: {1, 4, 2} gives max(|1-4|, |4-2|) =
        // 3.
        for (int i = 0; i < data.length - 1; i++) {
            delta = Math.max(delta, Math.abs(data[i] - data[i + 1]));
        }
        return delta;
    }

    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) SystemInfoHookUtil.getSystemService2(context,
                Context.POWER_SERVICE);
        // A null context or a null power service gives false.
        return pm != null && pm.isInteractive();
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) SystemInfoHookUtil.getSystemService2(context,
                Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }


    /**
     * A null argument is ignored and any IOException from close is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static void removeExpired(Queue<? extends TimedData> collection, long currentTime) {
        if (isCollectionEmpty(collection)) {
            return;
        }
        TimedData data;
        // Polls from the head while the head reports isExpire(currentTime); it stops at the first
        // unexpired element, so expired elements behind it stay in the queue.
        while ((data = collection.peek()) != null && data.isExpire(currentTime)) {
            collection.poll();
        }
    }

    public static boolean hasBluetoothPermission(Context context) {
        // From API 31 only BLUETOOTH_CONNECT is checked; below that both ACCESS_COARSE_LOCATION
        // and BLUETOOTH must be granted. A null context gives false in both branches.
        if (Build.VERSION.SDK_INT >= 31) {
            //Android 12及以上
            if (context == null || context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            if (context == null || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || context.checkSelfPermission(Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The lint suppression rests on the hasBluetoothPermission check that runs before
     * getProfileConnectionState; a device without an adapter gives false.
     */
    @SuppressLint("MissingPermission")
    public static boolean isBluetoothHeadsetConnected(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !hasBluetoothPermission(context)) {
            return false;
        }
        return adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    public static boolean isCacheExpired(@Nullable TimedData data, long interval) {
        // Null data counts as not expired; otherwise it is expired once at least interval has
        // passed since its timestamp, measured by the system clock.
        return data != null && System.currentTimeMillis() - data.getTimeStamp() >= interval;
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isOlderThanOneDay(long startTime) {
        // The window is 24*60*60*1000 = 86,400,000, which fits in an int; a startTime of zero or
        // below never counts as old. Time comes from HttpTimeUtils.currentTimeMillis, not the
        // system clock.
        return startTime > 0 && HttpTimeUtils.currentTimeMillis() - startTime >= 24 * 60 * 60 * 1000;
    }

    /**
     * Flattens the first two values of each sample into one array: samples (x0, y0) and (x1, y1)
     * give [x0, y0, x1, y1]. Null or empty input returns null, not an empty array.
     */
    public static double[] toDoubleArray(List<SensorData> sensorData) {
        double[] data = null;
        if (!isCollectionEmpty(sensorData)) {
            data = new double[sensorData.size() * 2];
            for (int i = 0; i < sensorData.size(); i++) {
                SensorData sensor = sensorData.get(i);
                data[i * 2] = sensor.getData()[0];
                data[i * 2 + 1] = sensor.getData()[1];
            }
        }
        return data;
    }

    /**
     * Decodes two hex digits per byte, high nibble first: "0aff" gives 0x0a and 0xff, the latter
     * stored as -1. Null or empty input returns null; the string must have even length, since each
     * step also reads charAt(i + 1).
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] result = null;
        if (!TextUtils.isEmpty(hexString)) {
            int len = hexString.length();
            result = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                result[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
            }
        }
        return result;
    }

    public static boolean isFlagSet(@NonNull StatusFlags info) {
        // Tests only bit 5 (mask 0x20) of the flags; other bits do not affect the result.
        return (info.getFlags() & 0x20) == 0x20;
    }

    /**
     * Reads is to end of stream in chunks the size of buffer, closes it and returns all bytes
     * read; a null stream returns null. The caller's stream is closed here, so it can't be read
     * again.
     */
    public static byte[] readStream(InputStream is, @NonNull byte[] buffer) throws IOException {
        byte[] result = null;
        if (is != null) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            int len;
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            closeQuietly(is);
            result = outStream.toByteArray();
        }
        return result;
    }

    public static boolean isTimeout(long startTime, long duration) {
        long now = System.currentTimeMillis();
        // A non-positive duration counts as timed out at once; otherwise start 1000, duration 500
        // and now 1600 give 600 >= 500, so true.
        return duration <= 0 || (now - startTime) >= duration;
    }

    /**
     * Returns true on every call, as isReady and isLogEnabled do.
     */
    public static boolean isSecurityCheckPassed() {
        return true;
    }

    public static boolean isReady() {
        return true;
    }

    /**
     * Every SecurityLogger level calls this before doing anything else.
     */
    public static boolean isLogEnabled() {
        return true;
    }
}
