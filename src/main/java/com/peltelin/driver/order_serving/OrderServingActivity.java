package com.peltelin.driver.order_serving;

import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.order_serving.carpool.servingcontroller.CarpoolServingController;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The serving page: shows the serving card of the current order (GoPickFragment); a carpool
 * order (one with a travel) is served by CarpoolServingController while the page lives.
 */
public class OrderServingActivity extends BaseRawActivity {

    private CarpoolServingController servingController;

    public static final String PARAMS_OID = "params_oid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GoPickFragment())
                    .commitNow();
        }
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null && order.travelId() != null) {
            servingController = new CarpoolServingController(this);
            servingController.startServing(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        if (servingController != null) {
            servingController.exitServing();
        }
        super.onDestroy();
    }
}
