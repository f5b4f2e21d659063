// Stand-in for the location SDK's business module manager: keeps the context it is started with.
package com.didichuxing.bigdata.dp.locsdk.biz;

import android.content.Context;

public final class BizManager {

    private static final BizManager INSTANCE = new BizManager();
    public volatile Context context;

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
