/*
 * Delegates to Android's TextUtils and to the context; isEmpty is true for null or a zero-length
 * text.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * String checks and string resources.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static String getStringRes(Context context, int resId) {
        return context.getString(resId);
    }
}
