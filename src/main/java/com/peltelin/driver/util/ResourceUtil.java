/*
 * Reads a string resource through the given context; a null context throws.
 */
package com.peltelin.driver.util;

import android.content.Context;

/**
 * Reads the app's resources.
 */
public class ResourceUtil {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
