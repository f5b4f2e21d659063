/*
 * An immutable pair of a Context and a map, both final and set once. Neither is checked for null,
 * so the getters return whatever was passed in.
 */
package com.didi.nav.sdk.core;

import android.content.Context;

import com.didi.common.map.Map;

/**
 * What an order presenter of the nav SDK works in: the app's context and the map its navigator
 * draws on.
 */
public class SdkContext {

    private final Context context;
    private final Map map;

    public SdkContext(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    public Context getContext() {
        return context;
    }

    public Map getMap() {
        return map;
    }
}
