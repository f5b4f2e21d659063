// Stand-in for the navigation SDK's entry: the main view contract the navigation pages serve.
package com.didi.nav.sdk;

import android.content.Context;

import com.didi.map.outer.map.MapView;

public class NavSdk {

    public interface MainView {
        Context getMapContext();

        MapView getMapView();
    }
}
