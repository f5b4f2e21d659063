// Plain stand-in for the safety SDK's entry: it keeps what the app hands it (context, location
// source, server URL, style, callback, camera tips); it has no server or camera of its own.
package safetysdk;

import android.content.Context;

import safetyapi.LocationInfo;
import safetyapi.SafetyCallback;

public class SafetyGod {
    public static Context context;
    public static LocationInfo locationInfo;
    public static String url;
    public static int style;
    public static SafetyCallback callback;
    public static String cameraTips;

    public static void initSdk(Context context, LocationInfo locationInfo, String url, int style) {
        SafetyGod.context = context.getApplicationContext();
        SafetyGod.locationInfo = locationInfo;
        SafetyGod.url = url;
        SafetyGod.style = style;
    }

    public static void setCallback(SafetyCallback callback) {
        SafetyGod.callback = callback;
    }

    public static void setCameraTips(String cameraTips) {
        SafetyGod.cameraTips = cameraTips;
    }
}
