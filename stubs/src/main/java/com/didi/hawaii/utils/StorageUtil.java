// Stand-in for the map SDK's storage root: the app's files folder on external storage, else internal.
package com.didi.hawaii.utils;

import android.content.Context;
import com.didi.sdk.business.api.AppContextProvider;
import java.io.File;

public final class StorageUtil {

    private StorageUtil() {
    }

    public static String getRootDir() {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
