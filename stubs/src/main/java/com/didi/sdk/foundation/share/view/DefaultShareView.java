// Stand-in for the share SDK's default share panel: a dialog with the share's title and a row per
// platform.
package com.didi.sdk.foundation.share.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.didi.onekeyshare.ShareView;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.ArrayList;
import java.util.List;

public class DefaultShareView implements ShareView {

    @Override
    public void show(Activity activity, ShareInfo shareInfo) {
        List<String> rows = new ArrayList<>();
        if (shareInfo.platforms != null) {
            for (SharePlatform platform : shareInfo.platforms) {
                rows.add(platform.name());
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title(shareInfo))
                .setItems(rows.toArray(new String[0]), null)
                .show();
    }

    protected String title(ShareInfo shareInfo) {
        return shareInfo.title;
    }
}
