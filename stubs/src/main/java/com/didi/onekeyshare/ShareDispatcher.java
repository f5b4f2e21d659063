// Stand-in for the share SDK's dispatcher: shows the share on the configured share panel. No
// platform SDK is called, so nothing leaves the device.
package com.didi.onekeyshare;

import android.app.Activity;

import com.didi.onekeyshare.entity.ShareInfo;

import callback.ShareCallback;

public final class ShareDispatcher {

    private ShareDispatcher() {
    }

    public static void share(Activity activity, ShareInfo shareInfo, Object platformCallback,
                             ShareCallback.Listener listener, Object extra) {
        ShareView view = ShareConfig.getInstance().getShareView();
        if (activity == null || activity.isFinishing() || view == null) {
            return;
        }
        view.show(activity, shareInfo);
    }
}
