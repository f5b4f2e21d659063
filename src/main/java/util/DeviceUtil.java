package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.didi.sdk.business.api.AppContextProvider;

import java.util.UUID;

/**
 * The device facts the requests carry. No hardware id is read: the IMEI is empty and the device id
 * is one the app makes at first use and keeps in the "device" settings.
 */
public class DeviceUtil {

    public static String getImei(Context context) {
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app's device id, or "" before there is an app context. */
    public static synchronized String getDeviceId() {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
