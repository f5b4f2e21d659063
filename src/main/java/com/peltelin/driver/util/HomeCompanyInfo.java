/*
 * A single check; the null test comes first, so isFinishing and isDestroyed are never called on
 * null.
 */
package com.peltelin.driver.util;

import android.app.Activity;

/**
 * Activity state checks of the util package.
 */
public class HomeCompanyInfo {

    /** No activity, or one that is finishing or destroyed: its window must not be touched. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
