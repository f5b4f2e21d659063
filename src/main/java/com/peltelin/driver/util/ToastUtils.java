/*
 * A static front to the toast service that ToastServiceHolder provides; the text is passed on
 * unchanged.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.ToastServiceHolder;

/**
 * Short toasts through the toast service.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String text) {
        ToastServiceHolder.getToastService().showToast(text);
    }
}
