/*
 * Holds one context for the cache code, null until init; the context is kept as passed, not
 * converted to the application context.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

/** Holds the context of the SDK's caches. */
public final class LocCacheManager {

    private static final LocCacheManager INSTANCE = new LocCacheManager();
    public volatile Context context;

    public static LocCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
