package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * The build's environment: a debuggable app runs against the test (pre-release) environment.
 */
public class EnvUtil {
    public static boolean isTestEnv() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
