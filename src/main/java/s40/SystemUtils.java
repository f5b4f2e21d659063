package s40;

import android.content.Context;
import android.os.Build;

/**
 * Facts about the device the app runs on.
 */
public class SystemUtils {

    public static String getModel(Context context) {
        return Build.MODEL;
    }
}
