/*
 * An immutable holder of one Context, kept exactly as passed and not converted to the application
 * context.
 */
package com.didi.nav.sdk.common.navigation;

import android.content.Context;

/**
 * The context a trip presenter of the nav SDK is made with.
 */
public class NavigationContext {

    private final Context context;

    public NavigationContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
