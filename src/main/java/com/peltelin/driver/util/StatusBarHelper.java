/*
 * Makes an activity's status bar transparent with content drawn under it, and picks light or dark
 * status bar text. applyTransparentStatusBar sets the window flags and the bar color, then calls
 * setLightMode on the decor view to choose the text style. getStatusBarHeight reads the platform
 * dimension once into a static cache, which setPlaceHolderHeight uses to size a spacer view.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peltelin.driver.app.HHDriverApplication;

public final class StatusBarHelper {

    public static void setLightMode(View root, boolean isLightMode) {
        if (root == null) {
            return;
        }

        int systemUiVisibility = root.getSystemUiVisibility();

        if (isLightMode) {
            // Both branches add the fullscreen-layout flag, so content extends under the status
            // bar in either mode.
            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; //布局延伸到状态栏下面
            // -8193 is the bitwise complement of 8192, so this clears only the bit the other
            // branch sets and keeps every other flag.
            systemUiVisibility = systemUiVisibility & -8193; //去掉亮色状态栏标记，状态栏使用亮色字体

        } else {
            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; //布局延伸到状态栏下面
            systemUiVisibility |= 8192; // lightmode

        }
        root.setSystemUiVisibility(systemUiVisibility);
    }

    public static void setLightModeForActivity(Activity activity, boolean isLightMode) {
        if (HomeCompanyInfo.isActivityInvalid(activity)) {
            return;
        }

        View root = activity.getWindow().getDecorView();
        setLightMode(root, isLightMode);
    }

    public static void setLightTransparentStatusBar(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    /**
     * 默认设置成黑色字体
     * */
    public static void setTransparentStatusBarDefault(Activity activity) {
        applyTransparentStatusBar(activity, false);
    }

    public static void setTransparentStatusBar(Activity activity, boolean isLightMode) {
        applyTransparentStatusBar(activity, isLightMode);
    }

    /**
     * @param isLightMode true表示用亮色，false表示用暗色
     * */
    public static void applyTransparentStatusBar(Activity activity, boolean isLightMode) {
        // The activity must not be null; getWindow is called on it with no check.
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        //禁止透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The transparent color set below shows only with translucency cleared and bar-background
        // drawing enabled, so these two flags must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //沉浸式粘性模式
        systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN; // 布局延伸到状态栏下面
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);

        // 可以得到透明色
        window.setStatusBarColor(Color.TRANSPARENT);

        setLightMode(window.getDecorView(), isLightMode);
    }

    public static int statusBarHeight = 0;

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();

        // Zero means not loaded yet. If the resource is not found, the cache stays 0 and the
        // lookup repeats on each call.
        if (statusBarHeight <= 0) {
            int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId);
            }
        }
        return statusBarHeight;
    }

    /**
     * 将占位View的高度设置为状态栏高度并显示
     * */
    public static void setPlaceHolderHeight(View placeHolder) {
        placeHolder.getLayoutParams().height = getStatusBarHeight(HHDriverApplication.getInstance());
        placeHolder.setVisibility(View.VISIBLE);
    }
}
