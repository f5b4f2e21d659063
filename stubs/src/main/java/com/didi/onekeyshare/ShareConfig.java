// Stand-in for the share SDK's config: the share panel used for the next shares.
package com.didi.onekeyshare;

public final class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();

    private ShareView shareView;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setShareView(ShareView shareView) {
        this.shareView = shareView;
    }

    public ShareView getShareView() {
        return shareView;
    }
}
