/*
 * Builds the serving page in onCreate in a fixed order. The map view is attached and its presenter
 * is created, started and asked for the route. Then the serving card fragment is added, and the
 * current order from OrderCache drives the scene card request and, when it has a travel id, a
 * CarpoolServingController. onDestroy undoes the two objects the page owns: it exits carpool
 * serving if that was started and always destroys the map presenter.
 */
package com.peltelin.driver.order_serving;

import android.os.Bundle;
import android.view.ViewGroup;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.servingcontroller.CarpoolServingController;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter;
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The serving page: the trip map (FlowMapPresenter), the scene card of the order it opens with
 * (SceneCardPresenter) and the serving card of the current order (GoPickFragment); a carpool
 * order (one with a travel) is served by CarpoolServingController while the page lives.
 */
public class OrderServingActivity extends BaseRawActivity {

    private CarpoolServingController servingController;
    private FlowMapPresenter mapPresenter;

    public static final String PARAMS_OID = "params_oid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_serving_activity);
        // The trip map: its presenter draws the current order's route and follows its changes.
        FlowMapView mapView = new FlowMapView(this);
        ((ViewGroup) findViewById(R.id.serving_map)).addView(mapView);
        mapPresenter = new FlowMapPresenter(this);
        // The view is set before onCreate and refreshRoute, so the presenter has somewhere to
        // draw.
        mapPresenter.setView(mapView);
        mapPresenter.onCreate(savedInstanceState);
        mapPresenter.refreshRoute();
        // Only on a first start: after recreation the fragment manager restores the card itself,
        // and adding it again would stack a second GoPickFragment. commitNow adds it before the
        // code below runs.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.serving_card, new GoPickFragment())
                    .commitNow();
        }
        // May be null, in which case no scene card is requested and no carpool controller is
        // built.
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        SceneCardPresenter cardPresenter = new SceneCardPresenter(this);
        ((SceneCardView) findViewById(R.id.serving_scene_card)).setPresenter(cardPresenter);
        if (order != null) {
            cardPresenter.requestSceneCard(order.mOrderId);
        }
        if (order != null && order.travelId() != null) {
            servingController = new CarpoolServingController(this);
            // The controller receives this page's launching intent.
            servingController.startServing(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        if (servingController != null) {
            servingController.exitServing();
        }
        mapPresenter.onDestroy();
        super.onDestroy();
    }
}
