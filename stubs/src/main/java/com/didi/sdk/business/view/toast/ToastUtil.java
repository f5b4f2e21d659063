// Stand-in for the business view SDK's toast helper: shows a string resource through the toast service.
package com.didi.sdk.business.view.toast;

import com.didi.sdk.business.api.ToastService;

public final class ToastUtil {

    public static void show(int resId) {
        ToastService.instance().showSuccess(resId);
    }
}
