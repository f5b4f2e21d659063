/*
 * Mutable holder for a single app icon drawable kept in a public field.
 */
package com.peltelin.driver.util;

import android.graphics.drawable.Drawable;

public class AppIconInfo {
    /**
     * app图标drawable
     */
    public Drawable appIcon;
}
