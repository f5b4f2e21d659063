// Stand-in for the offline-package download SDK's entry: holds the application context and the
// download config that the app hands it at start (init), and gives them back to the app's code.
package com.didichuxing.pkg.download.core;

import android.content.Context;

public final class DownloadMgr {
    private static Context appContext;
    private static DownloadConfig config = new DownloadConfig("");

    private DownloadMgr() {
    }

    public static void init(Context context, DownloadConfig downloadConfig) {
        appContext = context.getApplicationContext();
        if (downloadConfig != null) {
            config = downloadConfig;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static DownloadConfig config() {
        return config;
    }
}
