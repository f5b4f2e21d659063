// Stand-in for the share SDK's page share panel: the default panel titled with the page shared.
package com.didi.sdk.foundation.share.view;

import com.didi.onekeyshare.entity.ShareInfo;

public class PageShareView extends DefaultShareView {

    @Override
    protected String title(ShareInfo shareInfo) {
        String page = shareInfo.extra == null ? null : shareInfo.extra.get("page");
        return page == null ? super.title(shareInfo) : page + ": " + shareInfo.title;
    }
}
