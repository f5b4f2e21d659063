/*
 * Wraps a Map view that fills the whole frame and holds the route presenter built on that map. The
 * host must call onCreate before getPresenter returns anything but null, and onDestroy drops the
 * presenter again. The other lifecycle hooks do nothing.
 */
package com.peltelin.driver.order_serving.serving.component.map.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.didi.common.map.Map;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.MapRouterPresenter;

/**
 * The trip map of the serving page: the map and the router that draws the order's route on it
 * (made in onCreate).
 */
public class FlowMapView extends FrameLayout {

    public final Map map;
    private MapRouterContract.Presenter presenter;

    public FlowMapView(Context context) {
        super(context);
        // The map is made in the constructor, so unlike the presenter it is never null.
        map = new Map(context);
        addView(map.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCreate(Bundle savedInstanceState) {
        presenter = new MapRouterPresenter(map);
    }

    public MapRouterContract.Presenter getPresenter() {
        return presenter;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        presenter = null;
    }
}
