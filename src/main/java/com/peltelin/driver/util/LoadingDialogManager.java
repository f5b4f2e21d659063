/*
 * Keeps one shared loading dialog per process. Every show variant first calls dismiss, then builds
 * a fresh LoadingDialog for the given context and shows it, either undimmed or via the
 * cancel-aware show. If asked, it also posts timeoutRunnable on the handler so that dismiss runs
 * after the given number of seconds. Because dismiss both drops the dialog and removes any pending
 * timeout, a new show always cancels the previous countdown. The int-message overloads look up a
 * string resource only when the id is positive; otherwise they pass null.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.tools.utils.TextUtil;

import loading.LoadingDialog;

/**
 * Description:加载进度条单例
 */
public final class LoadingDialogManager {

    /**
     * The handler uses the looper of the thread that first calls getInstance, so timeout
     * dismissals are delivered on that thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LoadingDialogManager.this.dismiss();
        }
    };

    public static LoadingDialogManager instance = null;
    public final static int DEFAULT_TIMEOUT = 25;
    public final static int SHORT_TIMEOUT = 20;
    public LoadingDialog dialog;


    /**
     * 获取单例
     */
    synchronized public static LoadingDialogManager getInstance() {
        // The instance is created lazily, and the synchronized method means concurrent first calls
        // still get a single instance.
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes the next show build a new dialog bound to its own
            // context.
            dialog = null;
        }
        // Cancel timeout countdown
        handler.removeCallbacks(timeoutRunnable);
    }

    public void show(Context context, boolean cancel, int msgId, boolean timeout, int timeoutSeconds) {
        this.show(context, cancel, msgId > 0 ? context.getResources().getString(msgId) : null, timeout, timeoutSeconds);
    }

    public void show(Context context, boolean cancel, String msg, boolean timeoutDismiss, int timeout) {
        // Since dismiss has just nulled dialog, the null check below always creates a new dialog,
        // and any earlier timeout is already removed.
        this.dismiss();
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        if (!TextUtil.isEmpty(msg)) {
            dialog.showLoadingWithoutDim(cancel, msg);
        } else {
            // 不展示文案，只展示加载动画
            dialog.showLoadingWithoutDim(cancel, "");
        }
        // The delay is the seconds times 1000 as an int, so a timeout of 20 posts the dismissal
        // 20000 ms later.
        if (timeoutDismiss) {
            // Set timeout countdown
            handler.postDelayed(timeoutRunnable, timeout * 1000);
        }
    }

    public void showWithCancel(Context context, boolean cancel, int msgId) {
        // The 25 here has no effect because timeoutDismiss is false, so no countdown is posted.
        this.showWithCancel(context, cancel, msgId > 0 ? context.getResources().getString(msgId) : null, false, 25);
    }

    public void showWithCancel(Context context, boolean cancel, int msgId, boolean timeoutDismiss, int timeout) {
        this.showWithCancel(context, cancel, msgId > 0 ? context.getResources().getString(msgId) : null, timeoutDismiss, timeout);
    }

    public void showWithCancel(Context context, boolean cancel, String msg) {
        this.showWithCancel(context, cancel, msg, false, 25);
    }

    public void showWithCancel(Context context, boolean showCancel, String msg, boolean timeoutDismiss, int timeout) {
        this.dismiss();
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        if (!TextUtil.isEmpty(msg)) {
            dialog.show(showCancel, msg);
        } else {
            // A null or empty message uses the single-argument show instead of passing an empty
            // string.
            dialog.show(showCancel);
        }
        if (timeoutDismiss) {
            // Set timeout countdown
            handler.postDelayed(timeoutRunnable, timeout * 1000);
        }
    }
}
