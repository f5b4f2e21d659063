// Stand-in for the share SDK's share panel type: shows a share on an activity.
package com.didi.onekeyshare;

import android.app.Activity;

import com.didi.onekeyshare.entity.ShareInfo;

public interface ShareView {

    void show(Activity activity, ShareInfo shareInfo);
}
